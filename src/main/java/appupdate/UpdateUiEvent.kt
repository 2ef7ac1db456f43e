/*
 * Events AppUpdateViewModel emits through its shared flow for AppUpdateFragment.
 */
package appupdate

sealed interface UpdateUiEvent {
    object Idle : UpdateUiEvent
    object OpenStore : UpdateUiEvent
    data class ShowUpdateDialog(val askAdmin: Boolean, val requiredUpdate: Boolean) : UpdateUiEvent
    object Exit : UpdateUiEvent
}
