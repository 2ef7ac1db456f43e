// Stand-in for the barcode-scanning SDK's spark-scan settings (`app.valrotix.ScanSettings2` in the
// tree): the symbologies read, from the SDK's settings JSON or set through their symbology settings.
package app.valrotix

import com.belritra.datacapture.barcode.capture.BarcodeCaptureSettings
import com.belritra.datacapture.barcode.data.Symbology
import com.belritra.datacapture.barcode.data.SymbologySettings
import hardwarekey.ScanPair

class ScanSettings2 {
    private val symbologies = BarcodeCaptureSettings()

    fun getEnabledSymbologies(): Set<Symbology> = symbologies.enabledSymbologies

    fun getSymbologySettings(symbology: Symbology): SymbologySettings =
        SymbologySettings(symbology, symbology in getEnabledSymbologies()) { s, on -> symbologies.enableSymbology(s, on) }

    fun updateFromJson(json: String) = symbologies.updateFromJson(json)

    var zoomedIn: Boolean = false
        private set

    var scanningMode: ScanPair = ScanPair.DEFAULT
        private set

    fun setScanningMode(zoomedIn: Boolean, scanningMode: ScanPair) {
        this.zoomedIn = zoomedIn
        this.scanningMode = scanningMode
    }
}
