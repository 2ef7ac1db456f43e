/*
 * Builds ScanSettings2 from presets; only a null set falls back to the no-argument constructor.
 */
package app.settings

import com.belritra.datacapture.barcode.data.CapturePreset
import app.valrotix.ScanSettings2

internal object ScanSettingsFactory : (Set<CapturePreset>?) -> ScanSettings2 {
    override fun invoke(presets: Set<CapturePreset>?): ScanSettings2 {
        return presets?.let { ScanSettings2(it) } ?: ScanSettings2()
    }
}
