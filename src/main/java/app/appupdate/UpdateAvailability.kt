/*
 * Store update status; AppUpdateUseCaseImpl reads Pending and Downloaded to set askAdmin.
 */
package app.appupdate

sealed interface UpdateAvailability {
    object Available : UpdateAvailability
    object Unavailable : UpdateAvailability
    object Pending : UpdateAvailability
    object Downloaded : UpdateAvailability
}
