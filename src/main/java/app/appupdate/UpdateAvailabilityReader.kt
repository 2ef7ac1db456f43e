/*
 * Suspending query for the current store update availability.
 */
package app.appupdate

interface UpdateAvailabilityReader {
    suspend fun getUpdateAvailability(): UpdateAvailability
}
