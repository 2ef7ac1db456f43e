package app.inventorycount.presentation

import app.valrotix.ScanSettings2
import com.belritra.datacapture.core.capture.DataCaptureContext
import hardwarekey.ModeState

/**
 * How the inventory list scans: by hand, or with ValroTix on the given context and settings.
 */
sealed interface ValroTixParameters {
    data object Manual : ValroTixParameters

    data class ValroTix(
        val dataCaptureContext: DataCaptureContext,
        val scanSettings: ScanSettings2,
        val searchText: ModeState?,
    ) : ValroTixParameters

    companion object {
        val DEFAULT: ValroTixParameters = Manual
    }
}
