/*
 * Stand-in for the CompactCalendarView library's domain.Event (the library is served only for the
 * pre-AndroidX support library): one dot of the given colour on the day of timeInMillis.
 */
package com.github.sundeepk.compactcalendarview.domain

class Event(val color: Int, val timeInMillis: Long)
