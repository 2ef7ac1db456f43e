/*
 * Holds the three event names sent over the web socket; each is stored once in a private field and
 * returned unchanged by its accessor.
 */
package app.barcode.upload

object BarcodeEvents {
    private val captureEvent = "capture".event()
    private val captureFinishedEvent = "captureFinished".event()
    private val remoteScanStartedEvent = "remoteScanStarted".event()

     fun capture(): String = captureEvent

     fun captureFinished(): String = captureFinishedEvent

     fun remoteScanStarted(): String = remoteScanStartedEvent

    private fun String.event(): String = this
}
