/*
 * Implements GaldeTraRepository around one GaldeTra, created lazily through
 * DataCaptureContextCreator on first access and then reused by enable, disable, isEnabled and
 * flow. createSettings only builds a settings object with aimer selection and does not apply it to
 * the mode.
 */
package app.cylator.barcode

import galdetra.domain.GaldeTraRepository
import com.belritra.datacapture.barcode.selection.capture.GaldeTra
import com.belritra.datacapture.barcode.selection.capture.GaldeTraAimerSelection
import com.belritra.datacapture.barcode.selection.capture.GaldeTraAutoSelectionStrategy
import com.belritra.datacapture.barcode.selection.capture.GaldeTraSettings
import kotlinx.coroutines.flow.Flow
import app.barcode2.BarcodeResult

class GaldeTraHolder(
    private val galdeTraProvider: DataCaptureContextCreator,
    private val galdeTraSettingsFactory: GaldeTraSettingsFactory,
) : GaldeTraRepository {
    /**
     * Kotlin lazy defaults to synchronized initialization, so concurrent first accesses still
     * create a single instance.
     */
    private val lazySelection = lazy { createGaldeTra() }

    override val galdeTra: GaldeTra
        get() = lazySelection.value

    /**
     * Each call sets an aimer selection with the automatic strategy on freshly created settings.
     */
    override fun createSettings(): GaldeTraSettings {
        val settings = galdeTraSettingsFactory.createSettings()
        val pausing = GaldeTraAimerSelection()
        pausing.selectionStrategy = GaldeTraAutoSelectionStrategy()
        settings.selectionType = pausing
        return settings
    }

    override fun enable() {
        galdeTra.isEnabled = true
    }

    override fun disable() {
        galdeTra.isEnabled = false
    }

    /**
     * Each call returns a new cold flow; every collector adds its own listener.
     */
    override fun flow(): Flow<BarcodeResult> = galdeTra.flowListener()

    override fun isEnabled(): Boolean = galdeTra.isEnabled

    private fun createGaldeTra(): GaldeTra = galdeTraProvider.createDataCaptureContext()
}
