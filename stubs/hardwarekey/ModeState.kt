// Stand-in for the barcode-scanning SDK's spark-scan view settings (hardwarekey.ModeState in the
// tree): the scanning mode the view starts in.
package hardwarekey

class ModeState(val scanningMode: ScanPair = ScanPair.DEFAULT) {
    fun defaultMode(): ModeState = ModeState()
}
