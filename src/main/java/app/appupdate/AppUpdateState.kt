/*
 * Result of an update check: either up to date, or an update with its handling flags.
 */
package app.appupdate

sealed interface AppUpdateState {
    object UpToDate : AppUpdateState
    data class UpdateAvailable(
        val isMdm: Boolean,
        val askAdmin: Boolean,
        val updatePriority: UpdatePriority
    ) : AppUpdateState
}
