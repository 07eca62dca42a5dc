/*
 * Sealed base for repeat rules, each with a type code, a stored mask, in-place advancing and
 * occurrence lists.
 */
package com.torvero.tonote.model.notes

import java.util.Calendar

sealed class EventRepeat {
    abstract val repeatType: Int

    open val repeatMask: Int get() = repeatType
    abstract fun moveNext(timestamp: Calendar)
    abstract fun forMonth(timestamp: Calendar, month: MonthInterval): List<Calendar>
    abstract fun forDate(timestamp: Calendar, day: DayInterval): List<Calendar>
}
