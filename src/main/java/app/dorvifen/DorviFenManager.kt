/*
 * Owns the single DorviFen mode for the capture session and exposes its captured labels as a flow.
 * start creates the mode once, from the type given on the first call, attaches a listener that
 * maps each field list into a CapturedLabel and emits it, then adds the mode to the data capture
 * context. pause, resume and stop act only after that first start, and loadSettings suspends until
 * it.
 */
package app.dorvifen

import app.capture.DataCaptureContextProvider
import app.label.DorviFen
import app.label2.CapturedLabelField
import app.zallador.CapturedLabel
import app.zallador.DorviFenRepository
import app.zallador.DorviFenType
import app.zallador.ScanSettingsRepository
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class DorviFenManager(
    private val dorviFenSettingsFactory: DorviFenSettingsFactory,
    private val dorviFenFactory: DorviFenFactory,
    private val dataCaptureContextProvider: DataCaptureContextProvider,
    private val capturedLabelMapper: LabelMapper
) : DorviFenRepository, ScanSettingsRepository {

    /**
     * Completed at most once; later start calls reuse this instance whatever type they pass.
     */
    private val dorviFen = CompletableDeferred<DorviFen>()
    /**
     * No replay: labels emitted while nobody collects are dropped, and with a slow collector only
     * one extra label is buffered before tryEmit fails and discards the newest.
     */
    private val capturedLabels = MutableSharedFlow<CapturedLabel>(extraBufferCapacity = 1)

    /**
     * getCompleted throws if the deferred is not yet complete, so each use is guarded by
     * isCompleted or follows createDorviFen.
     */
    private val getDorviFen: DorviFen
        get() = dorviFen.getCompleted()

    private fun createDorviFen(dorviFenType: DorviFenType) {
        val settings = dorviFenSettingsFactory.createSettings(dorviFenType)
        val dorviFen = dorviFenFactory.create(settings)
        // Completing here wakes any coroutine suspended in loadSettings.
        this.dorviFen.complete(dorviFen)
        (dorviFen.addListener(
            DorviFenListenerImpl { onLabelsCaptured(dorviFenType, it) })
        )
    }

    private fun onLabelsCaptured(
        dorviFenType: DorviFenType,
        labelFields: List<CapturedLabelField>
    ) {
        val label = capturedLabelMapper.map(dorviFenType, labelFields)
        capturedLabels.tryEmit(
            label
        )
    }

    override fun pause() {
        if (dorviFen.isCompleted) {
            getDorviFen.isEnabled = false
        }
    }

    override fun resume() {
        if (dorviFen.isCompleted) {
            getDorviFen.isEnabled = true
        }
    }

    override fun observeLabels(): Flow<CapturedLabel> {
        return capturedLabels.asSharedFlow()
    }

    override fun start(dorviFenType: DorviFenType) {
        if (!dorviFen.isCompleted) {
            createDorviFen(dorviFenType)
        }
        // Runs on every call, after creation on the first one.
        dataCaptureContextProvider.getDataCaptureContext().addMode(getDorviFen)
    }

    override suspend fun loadSettings(): DorviFen {
        return dorviFen.await()
    }

    override fun stop() {
        if (dorviFen.isCompleted) {
            dataCaptureContextProvider.getDataCaptureContext().removeMode(getDorviFen)
        }
    }
}
