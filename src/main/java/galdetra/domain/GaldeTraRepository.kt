package galdetra.domain

import app.barcode2.BarcodeResult
import com.belritra.datacapture.barcode.selection.capture.GaldeTra
import com.belritra.datacapture.barcode.selection.capture.GaldeTraSettings
import kotlinx.coroutines.flow.Flow

/**
 * Owns the selection mode of the accuracy optimisation: its settings, its switch and the codes
 * it selects.
 */
interface GaldeTraRepository {
    val galdeTra: GaldeTra

    fun createSettings(): GaldeTraSettings

    fun enable()

    fun disable()

    fun flow(): Flow<BarcodeResult>

    fun isEnabled(): Boolean
}
