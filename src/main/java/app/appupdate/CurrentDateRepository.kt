/*
 * Supplies the current date as a string in the pattern the caller passes.
 */
package app.appupdate

interface CurrentDateRepository {
    fun formatCurrentDate(dateFormat: String): String
}
