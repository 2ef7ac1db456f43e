/*
 * Declares formatting for scanned data and timestamps, plus building a Calendar from a map.
 */
package app.barcode.format

import java.util.Calendar

interface ScanToFileFormatter {
    fun setTimeFormat(timeFormat: String)
    fun formatData(data: Any?, timeFormat: String): String?
    fun formatTime(time: Long): String
    fun parseCalendar(data: Map<*, *>): Calendar
}
