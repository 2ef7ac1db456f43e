package scan.barcode2

import barcodecapture.BarcodeCaptureSettings
import com.belritra.datacapture.barcode.data.Symbology
import app.time.TimeInterval

class BarcodeCaptureSettingsProvider {

    val settings: BarcodeCaptureSettings
        get() {
            return BarcodeCaptureSettings().apply {
                enableSymbology(Symbology.QR, true)
                // Repeats of the same code within one minute (60,000 ms) are filtered.
                setCodeDuplicateFilter(TimeInterval.millis(60_000L))
            }
        }

}
