/*
 * Factory functions wrapping the day, month and arbitrary interval constructors. intervalOf
 * exposes only the sealed interface type.
 */
package com.torvero.tonote.model.notes

import java.util.Calendar

fun dayOf(date: Calendar): DayInterval {
    return DayInterval(date)
}

fun monthOf(date: Calendar): MonthInterval {
    return MonthInterval(date)
}

fun intervalOf(from: Calendar, to: Calendar): TimeInterval {
    return ArbitraryInterval(from, to)
}
