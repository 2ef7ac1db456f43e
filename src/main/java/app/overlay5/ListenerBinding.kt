/*
 * Pairs a session with its ScanResult2 listener; the SessionController argument is stored under
 * the ScanSession type.
 */
package app.overlay5

class ListenerBinding(
    subscribable: SessionController,
    listener: ScanResult2,
) {
    val subscribable: ScanSession = subscribable
    val listener: ScanResult2 = listener
}
