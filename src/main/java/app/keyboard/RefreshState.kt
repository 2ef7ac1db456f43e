/*
 * Refresh lifecycle states: idle, running, failed or succeeded.
 */
package app.keyboard

sealed interface RefreshState {
    data object Idle : RefreshState
    data object InProgress : RefreshState
    data object RefreshFailed : RefreshState
    data object RefreshSucceeded : RefreshState
}
