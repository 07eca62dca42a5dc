package app.ui

import android.content.Context
import com.torvero.tonote.R
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

// Creates a new Calendar instance representing the current time in the device's default timezone.
fun now(): Calendar = Calendar.getInstance()

// Converts a timestamp (milliseconds since epoch) into a Calendar in the device's local timezone.
fun fromMillis(timeInMillis: Long): Calendar = Calendar.getInstance().apply { this.timeInMillis = timeInMillis }

// Converts a Date object into a Calendar instance in the device's default timezone.
fun Date.fromDate(): Calendar = Calendar.getInstance().apply { time = this@fromDate }

fun calendarNow(): Calendar = now()

// Returns a Calendar in the device's default timezone holding the current time of day,
// with its date (year, month, day) set to the date the given timestamp has in UTC.
fun localDateFromUtcMillis(utcMillis: Long): Calendar {
    // Starts from the current local instant, so the hour and minute of the result are the present
    // time, not those of utcMillis.
    val localCal = Calendar.getInstance()
    // The date is read in UTC. A timestamp late in a UTC day can fall on the next day locally, but
    // the result still takes the UTC date.
    val utcCal = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = utcMillis }

    localCal.copyDate(utcCal)
    return localCal
}

// Formats this calendar as its relative date followed by the time-of-day format.
fun Calendar.formatRelativeWithTime(context: Context): String {
    // The relative date and the time are joined with a single space.
    return formatRelativeDate(context) + " " + DateFormats.timeFormat().format(time)
}

// Dispatches to either `formatRelativeWithTime` or `formatRelativeDate` based on the `withTime` flag.
fun Calendar.formatRelative(context: Context, withTime: Boolean): String {
    return if (withTime) this.formatRelativeWithTime(context) else this.formatRelativeDate(context)
}

/**
 * Extension function for [Calendar] to format its date relative to the current date.
 *
 * - If the date is in a different year, it is formatted with [DateFormats.dateFormat].
 * - If the date is tomorrow, today or yesterday, the matching localized string is returned.
 * - Otherwise it is formatted with [DateFormats.shortDateFormat].
 *
 * Note: It does not take time into account.
 *
 * @param context The Android [Context] used to retrieve localized string resources.
 */
fun Calendar.formatRelativeDate(context: Context): String {
    // Each calendar reports its fields in its own timezone. A receiver in UTC, such as one from
    // copyAsUtcDate, is compared by its UTC date against the local today.
    val nowCal = Calendar.getInstance()
    val yearCal = this.get(Calendar.YEAR)
    val nowCalYear = nowCal.get(Calendar.YEAR)

    // Years are compared first, so adjacent days across a year boundary never show tomorrow or
    // yesterday. A Dec 31 receiver viewed on Jan 1 gets the full date format.
    if (yearCal != nowCalYear) {
        return DateFormats.dateFormat().format(time)
    }

    // A positive value means the receiver is in the past. For example, today at day 100 and the
    // receiver at day 99 give 1, which is yesterday.
    val daysDiff = nowCal.get(Calendar.DAY_OF_YEAR) - this.get(Calendar.DAY_OF_YEAR)
    return if (daysDiff == -1) {
        context.getString(R.string.tomorrow)
    }
    else if (daysDiff == 0) {
        context.getString(R.string.today)
    }
    else if (daysDiff == 1) {
        context.getString(R.string.yesterday)
    }
    else {
        DateFormats.shortDateFormat().format(time)
    }
}

// Returns a new `Calendar` instance in the UTC timezone, holding the current time,
// with its date (year, month, day) copied from this instance.
fun Calendar.copyAsUtcDate(): Calendar {
    // The date fields are copied as read in this calendar's own zone, with no conversion. The time
    // of day stays the current UTC time.
    return Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
        copyDate(this@copyAsUtcDate)
    }
}

// Formats this calendar with the full date format.
fun Calendar.formatFullDate(): String {
    return DateFormats.fullDateFormat().format(time)
}

// Copies only the date fields (year, month, day) from another Calendar into this instance.
// This is useful when you only care about syncing the date, not the time, between two Calendars.
//
// Does not modify time or timezone of this Calendar, nor does it convert between timezones.
fun Calendar.copyDate(other: Calendar) {
    set(other.get(Calendar.YEAR), other.get(Calendar.MONTH), other.get(Calendar.DAY_OF_MONTH))
}

// Sets the time of day for this Calendar instance using the given hour and minute values.
// Seconds and milliseconds are reset to 0.
//
// This is useful when you want to update only the time portion of an existing Calendar,
// preserving its current date.
fun Calendar.setTimeOfDay(hour: Int, minute: Int) {
    set(Calendar.HOUR_OF_DAY, hour)
    set(Calendar.MINUTE, minute)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}

// Copies only the time-of-day (hour and minute) from another Calendar into this instance,
// while preserving the current date (year, month, day).
//
// Seconds and milliseconds are reset to 0.
//
// This is useful when combining a date selected from one Calendar with a time selected from another.
fun Calendar.copyTimeOfDay(other: Calendar) {
    // Only the hour and minute are carried over. The other calendar's seconds and milliseconds are
    // dropped.
    setTimeOfDay(hour = other.get(Calendar.HOUR_OF_DAY), minute = other.get(Calendar.MINUTE))
}

// Formats this calendar with the time-of-day format.
fun Calendar.formatDate(): String {
    return DateFormats.timeFormat().format(time)
}

// Formats this calendar with the day-and-month format.
fun Calendar.formatDayMonth(): String {
    return DateFormats.dayMonthFormat().format(time)
}

// Formats the Calendar date, followed by the time of day if withTime is true.
fun Calendar.formatDateOptionalTime(withTime: Boolean): String {
    return if (withTime) {
        "${DateFormats.dateFormat().format(time)} ${DateFormats.timeFormat().format(time)}"
    } else {
        DateFormats.dateFormat().format(time)
    }
}
