/*
 * Turns stored repeat integers into EventRepeat rules. Values 0 to 4 pick a fixed object; any
 * other value is read as a week-day bit set for WeekDaysRepeat.
 */
@file:JvmName("EventRepeatKt")

package com.torvero.tonote.model.notes

const val REPEAT_NONE = 0
const val REPEAT_DAY = 1
const val REPEAT_WEEK = 2
const val REPEAT_MONTH = 3
const val REPEAT_YEAR = 4
const val REPEAT_WEEK_DAYS = 5
const val REPEAT_WEEK_0 = 1 shl 3

fun eventRepeat(repeatMask: Int): EventRepeat = when(repeatMask){
    REPEAT_NONE -> NoRepeat
    REPEAT_DAY -> DayRepeat
    REPEAT_WEEK -> WeekRepeat
    REPEAT_MONTH -> MonthRepeat
    REPEAT_YEAR -> YearRepeat
    else -> {
        // One bit per week day, starting at REPEAT_WEEK_0 for day 1
        val days = LinkedHashSet<Int>()
        // For example, 24 sets bits 8 and 16, giving days {1, 2}. Five has no bit at 8 or above,
        // so it gives an empty set.
        for (i in 1..7) {
            val d = REPEAT_WEEK_0 shl (i - 1)
            if ((repeatMask and d) == d) {
                days.add(i)
            }
        }
        WeekDaysRepeat(days)
    }
}
