/*
 * Lists the user actions on the scan screen that are delivered through ScanUiListener. Most are
 * data-free singleton objects. The classes carry the affected list item, a new quantity or a
 * secondary mode.
 */
package app.scan

import barcodelist.BarcodeListItem
import java.math.BigInteger
import scan.mode.ScanOptimization

sealed interface ScanUiEvent {
    object ScanPaused : ScanUiEvent
    object ScanResumed : ScanUiEvent
    object ScanCancelled : ScanUiEvent
    object ScanConfirmed : ScanUiEvent
    object ScanRejected : ScanUiEvent
    object ScanDismissed : ScanUiEvent

    object ListButtonClicked : ScanUiEvent
    object ItemAdded : ScanUiEvent
    object ModeChanged : ScanUiEvent
    object ListCleared : ScanUiEvent
    object SaveListClicked : ScanUiEvent
    object ContinueListClicked : ScanUiEvent

    /**
     * As a data class, this event compares by value. ItemSelected and SecondaryModeChanged are
     * plain classes that compare by identity. The quantity is a BigInteger, so it has no fixed
     * size limit.
     */
    data class QuantityChanged(
        val item: BarcodeListItem,
        val newQuantity: BigInteger,
    ) : ScanUiEvent

    class ItemSelected(
        val item: BarcodeListItem,
    ) : ScanUiEvent

    object SearchSubmitted : ScanUiEvent
    object SearchCleared : ScanUiEvent

    class SecondaryModeChanged(
        val secondaryMode: ScanOptimization,
    ) : ScanUiEvent

    object ScreenClosed : ScanUiEvent
    object SwitchModeConfirmed : ScanUiEvent
}
