package app.ui

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The date and time formats of the default locale. Each call gives a new formatter, since a
 * formatter is not safe to share between threads.
 */
object DateFormats {
    fun timeFormat(): DateFormat = DateFormat.getTimeInstance(DateFormat.SHORT)

    fun dateFormat(): DateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM)

    fun fullDateFormat(): DateFormat = DateFormat.getDateInstance(DateFormat.FULL)

    // Day and short month, without the year.
    fun shortDateFormat(): DateFormat = localized("dMMM")

    // Day and full month name, without the year.
    fun dayMonthFormat(): DateFormat = localized("dMMMM")

    private fun localized(skeleton: String): DateFormat {
        val locale = Locale.getDefault()
        return SimpleDateFormat(android.text.format.DateFormat.getBestDateTimePattern(locale, skeleton), locale)
    }
}
