/*
 * Sync progress moves from Idle to InProgress, then to Successful or Error.
 */
package app.keyboard

sealed interface SyncState {
    data object Idle : SyncState
    data object Successful : SyncState
    data object Error : SyncState
    data object InProgress : SyncState
}
