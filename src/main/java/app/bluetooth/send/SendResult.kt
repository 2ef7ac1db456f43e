package app.bluetooth.send

/**
 * Progress of one send of barcodes to the connected wedge.
 */
sealed interface SendResult {
    data object Sending : SendResult
    data object Sent : SendResult
    data class Error(val cause: Throwable) : SendResult
}
