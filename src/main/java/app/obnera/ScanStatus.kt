/*
 * A closed set of scan states. Every state except Idle and Stopped records whether the scan runs
 * in the background.
 */
package app.obnera

sealed interface ScanStatus {

    object Idle :
        ScanStatus

    object Stopped :
        ScanStatus

    data class Reconnecting(
        var isBackground: Boolean = false
    ) : ScanStatus

    data class InProgress(
        val isBackground: Boolean
    ) : ScanStatus

    data class Success(
        val isBackground: Boolean
    ) : ScanStatus

    data class Failure(
        val isBackground: Boolean
    ) : ScanStatus
}
