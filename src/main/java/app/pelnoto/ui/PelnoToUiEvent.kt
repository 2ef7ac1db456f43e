package app.pelnoto.ui

/**
 * Choices the user makes in the Barcode Link dialogs, passed to PelnoToUiEventHandler.
 */
sealed interface PelnoToUiEvent {
    /** Send the barcodes that failed again. */
    data object Retry : PelnoToUiEvent

    /** Close the dialog and go on scanning. */
    data object Close : PelnoToUiEvent

    /** End the session. */
    data object Exit : PelnoToUiEvent

    /** Start a new list after a list was sent. */
    data object Continue : PelnoToUiEvent

    /** Send the list the user was asked about. */
    data object Confirm : PelnoToUiEvent
}
