/*
 * Reads the dataCaptureView property of the given ScanController each time get is called.
 */
package app.overlay5

class DataCaptureViewProperty(private val receiver: ScanController) {
    fun get() = receiver.dataCaptureView
}
