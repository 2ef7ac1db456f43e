/*
 * Turns timestamps into GMT text, either from epoch milliseconds or from a map of date fields.
 * Millisecond formatting needs setTimeFormat to build the shared formatter first. Map formatting
 * builds a GMT Calendar through parseCalendar and formats it with a fresh formatter for the
 * pattern passed in, so it does not depend on setTimeFormat.
 */
package app.export

import app.barcode.format.ScanToFileFormatter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** A [ScanToFileFormatter] implementation that uses the GMT timezone for display */
class GmtDateFormatter : ScanToFileFormatter {
    private var formatter: SimpleDateFormat? = null

    override fun setTimeFormat(timeFormat: String) {
        formatter = SimpleDateFormat(timeFormat, Locale.getDefault())
            .apply { timeZone = TimeZone.getTimeZone(GMT_ID) }
    }

    override fun formatData(data: Any?, timeFormat: String): String? {
        // Only Map input is formatted; anything else, null included, gives null.
        return when (data) {
            is Map<*, *> -> {
                // For map-based timestamps
                val calendar = parseCalendar(data)
                formatTime(calendar, timeFormat)
            }

            else -> null
        }
    }

    /**
     * Throws IllegalStateException with this message when setTimeFormat has not been called yet.
     */
    override fun formatTime(time: Long): String = checkNotNull(formatter) {
        "Time formatter not initialized"
    }.format(Date(time))

    /**
     * Parses a [Map] representation of a timestamp into a [Calendar] instance.
     */
    override fun parseCalendar(data: Map<*, *>): Calendar {
        // Each value must be an Int or absent; any other type, such as a Long, makes the cast
        // throw ClassCastException.
        val year = data["year"] as Int?
        val month = data["month"] as Int?
        val day = data["day"] as Int?
        val hour = data["hour"] as Int?
        val minute = data["minute"] as Int?

        return Calendar.getInstance(TimeZone.getTimeZone(GMT_ID)).apply {
            // Clearing first means fields missing from the map keep Calendar's cleared defaults
            // instead of the current time.
            clear()
            year?.let {
                // Two-digit years are read as 2000s: 24 becomes 2024, while 1999 stays 1999.
                val trueYear = if (it < 100) it + 2000 else it
                set(Calendar.YEAR, trueYear)
            }
            // The map month is 1-based and Calendar's is 0-based, so 3 for March is stored as 2.
            month?.let { set(Calendar.MONTH, it.minus(1)) }
            day?.let { set(Calendar.DAY_OF_MONTH, it) }
            hour?.let { set(Calendar.HOUR_OF_DAY, it) }
            minute?.let { set(Calendar.MINUTE, it) }
        }
    }

    private fun formatTime(calendar: Calendar, timeFormat: String): String = SimpleDateFormat(
        timeFormat,
        Locale.getDefault(Locale.Category.FORMAT),
    ).apply {
        timeZone = TimeZone.getTimeZone(GMT_ID)
    }.format(calendar.time)

    companion object {
        private const val GMT_ID = "GMT"
    }
}
