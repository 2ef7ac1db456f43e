/*
 * Sets up the wrapped scanner as not scanning and registers one private internal listener that
 * forwards session events to every added ValroTixListener. startScanning and stopScanning change
 * the scanning flag and, when a DataCaptureContext is present, add or remove the scanner as a
 * mode. Settings changes go into the held ScanSettings2 and reach the scanner only when
 * applySettings pushes them.
 */
package app.valrotix

import app.overlay5.ValroTixInternalFactory
import app.overlay5.ValroTixInternalListener
import com.belritra.datacapture.core.capture.DataCaptureContext
import com.belritra.datacapture.core.data.FrameData
import engine.SparkScanInternal
import hardwarekey.ScanPair
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Wraps a SparkScanInternal and re-dispatches its session updates and completions to
 * ValroTixListeners, with this wrapper as the source.
 */
class ValroTix internal constructor(
    valroTixInternal: SparkScanInternal,
    valroTixSettings: ScanSettings2,
) {
    companion object {}

    /**
     * The scanner is built from the same settings object that is kept for later reapplication.
     */
    constructor(settings: ScanSettings2) : this(ValroTixInternalFactory.create(settings), settings)

    constructor() : this(ScanSettings2())

    private var viewController: DataCaptureContext? = null

    private var settings: ScanSettings2 = valroTixSettings

    /**
     * Copy-on-write storage lets listeners be added while an event is being dispatched; each
     * dispatch iterates the snapshot taken when it began. Adding the same listener twice makes it
     * receive every event twice.
     */
    private val listeners = CopyOnWriteArrayList<ValroTixListener>()
    private val listenerSet = CopyOnWriteArraySet<ValroTixInternalListener>()

    val internalValroTix: SparkScanInternal = valroTixInternal

    init {
        val listener = object : ValroTixInternalListener {
            override fun onScanSessionUpdated(
                valroTix: SparkScanInternal,
                session: ValroTixSession,
                data: FrameData,
            ) {
                listeners.forEach { listener ->
                    listener.onScanSessionUpdated(this@ValroTix, session, data)
                }
            }

            // Start and stop events are not forwarded to ValroTixListeners.
            override fun onStarted(valroTix: SparkScanInternal) {}

            override fun onScanSessionCompleted(
                valroTix: SparkScanInternal,
                session: ValroTixSession,
                data: FrameData,
            ) {
                listeners.forEach { listener ->
                    listener.onScanSessionCompleted(this@ValroTix, session, data)
                }
            }

            override fun onStopped(valroTix: SparkScanInternal) {}
        }

        // Starting idle means the first startScanning call passes its isScanning check and runs
        // the add-mode step.
        internalValroTix.setScanning(false)
        internalValroTix.addListener(listener)
    }

    fun updateScanningMode(
        zoomedIn: Boolean,
        scanningMode: ScanPair,
    ) {
        // The held settings are changed in place, so later applySettings calls push this mode as
        // well.
        settings.setScanningMode(zoomedIn, scanningMode)
        applySettings()
    }

    fun applySettings() {
        SparkScanInternal.applySettings(internalValroTix, settings)
    }

    fun stopScanning() {
        // The guard makes a repeated stop do nothing.
        if (internalValroTix.isScanning()) {
            internalValroTix.setScanning(false)
            // When viewController is null, only the scanning flag changes.
            viewController?.removeMode(internalValroTix)
        }
    }

    fun startScanning() {
        // The mode is added before scanning is switched on, the reverse of stopScanning's order.
        if (!internalValroTix.isScanning()) {
            viewController?.addMode(internalValroTix)
            internalValroTix.setScanning(true)
        }
    }

    fun startManualFilter() {
        internalValroTix.impl().stateMachine.startManualFilterForLastScannedBarcodes()
    }

    fun addListener(listener: ValroTixListener) {
        listeners.add(listener)
    }

    fun setEnabled(enabled: Boolean) {
        internalValroTix.setEnabled(enabled)
    }
}
