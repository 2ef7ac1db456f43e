package app.inventorycount.presentation

import app.inventorycount.DataCaptureContextHolder
import inventorycount.domain.InventoryCountValroTixConfiguration

/**
 * No configuration (ValroTix disabled) scans by hand; otherwise ValroTix on the count's context
 * with the configured settings.
 */
class ValroTixParametersMapper(private val dataCaptureContextHolder: DataCaptureContextHolder) {
    fun map(configuration: InventoryCountValroTixConfiguration?): ValroTixParameters =
        configuration?.let { ValroTixParameters.ValroTix(dataCaptureContextHolder.context, it.settings, null) }
            ?: ValroTixParameters.Manual
}
