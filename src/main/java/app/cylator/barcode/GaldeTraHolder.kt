package app.cylator.barcode

import galdetra.domain.GaldeTraRepository
import l7.e_2
import l7.s_2
import l7.x_2
import kotlinx.coroutines.flow.Flow
import app.barcode2.BarcodeResult

class GaldeTraHolder(
    private val galdeTraProvider: DataCaptureContextCreator,
    private val galdeTraSettingsFactory: GaldeTraSettingsFactory,
) : GaldeTraRepository {
    /**
     * Created on first access, so every member below works on one shared instance; Kotlin's
     * default lazy is synchronized, so it is built only once.
     */
    private val lazySelection = lazy { createGaldeTra() }

    override val galdeTra: l7.c_2
        get() = lazySelection.value

    /**
     * Each call adds a new e_2 holding an s_2 to freshly created settings.
     */
    override fun createSettings(): x_2 {
        val settings = galdeTraSettingsFactory.createSettings()
        val pausing = e_2()
        pausing.c(s_2())
        settings.c(pausing)
        return settings
    }

    override fun enable() {
        galdeTra.n(true)
    }

    override fun disable() {
        galdeTra.n(false)
    }

    override fun flow(): Flow<BarcodeResult> = galdeTra.flowListener()

    override fun isEnabled(): Boolean = galdeTra.l()

    private fun createGaldeTra(): l7.c_2 = galdeTraProvider.createDataCaptureContext()
}
