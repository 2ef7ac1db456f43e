// Stand-in for the barcode-scanning SDK's spark-scan mode (engine.SparkScanInternal in the tree).
// While scanning and enabled, each frame of its context's camera is decoded (core.internal.sdk.
// frames, ZXing); as the SDK's spark scan does, one code of the enabled symbologies (all, when none
// is enabled) is recognised per frame, not the code recognised last, and goes to the listeners as
// the session's newly recognised barcode.
package engine

import app.overlay5.ValroTixInternalListener
import app.valrotix.ScanSettings2
import app.valrotix.ValroTixSession
import com.belritra.datacapture.barcode.data.Barcode
import com.belritra.datacapture.barcode.internal.sdk.data.NativeBarcode
import com.belritra.datacapture.barcode.spark.internal.module.capture.NativeValroTixSession
import com.belritra.datacapture.core.capture.DataCaptureContext
import com.belritra.datacapture.core.capture.DataCaptureMode
import com.belritra.datacapture.core.internal.sdk.frames.ImageFrame
import java.util.concurrent.CopyOnWriteArrayList

class SparkScanInternal internal constructor(private var settings: ScanSettings2) : DataCaptureMode {

    private val listeners = CopyOnWriteArrayList<ValroTixInternalListener>()

    @Volatile
    private var scanning = false

    @Volatile
    private var lastRecognised: String? = null

    @Volatile
    override var isEnabled: Boolean = true

    override var dataCaptureContext: DataCaptureContext? = null
        private set

    val stateMachine = StateMachine()

    fun impl(): SparkScanInternal = this

    fun isScanning(): Boolean = scanning

    fun setScanning(scanning: Boolean) {
        if (this.scanning == scanning) return
        this.scanning = scanning
        listeners.forEach { if (scanning) it.onStarted(this) else it.onStopped(this) }
    }

    @JvmName("setModeEnabled")
    fun setEnabled(enabled: Boolean) {
        isEnabled = enabled
    }

    fun addListener(listener: ValroTixInternalListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    override fun attachTo(context: DataCaptureContext?) {
        dataCaptureContext = context
    }

    override fun processFrame(frame: ImageFrame) {
        if (!scanning || !isEnabled) return
        val enabled = settings.getEnabledSymbologies()
        val decoded = frame.barcodes()
            .filter { enabled.isEmpty() || it.symbology in enabled }
            .firstOrNull { it.symbology.name + ":" + it.data != lastRecognised } ?: return
        lastRecognised = decoded.symbology.name + ":" + decoded.data
        val barcode = Barcode(decoded.data, decoded.rawData, decoded.symbology, decoded.symbolCount)
        val session = ValroTixSession { NativeValroTixSession(NativeBarcode(barcode)) }
        listeners.forEach { it.onScanSessionUpdated(this, session, frame) }
    }

    /** The manual filter lets the code recognised last be recognised again. */
    inner class StateMachine {
        fun startManualFilterForLastScannedBarcodes() {
            lastRecognised = null
        }
    }

    companion object {
        fun applySettings(mode: SparkScanInternal, settings: ScanSettings2) {
            mode.settings = settings
        }
    }
}
