package app.platform

import app.appupdate.CurrentDateRepository
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Formats the current date using a given date format.
 */
class DateFormatter : CurrentDateRepository {

    /**
     * Built per call with the default locale and time zone; an invalid pattern throws
     * IllegalArgumentException.
     */
    override fun formatCurrentDate(dateFormat: String): String {
        val formatter = SimpleDateFormat(dateFormat, Locale.getDefault())
        return formatter.format(Calendar.getInstance().time)
    }
}
