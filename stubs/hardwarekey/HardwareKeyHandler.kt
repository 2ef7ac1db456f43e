// Stand-in for the barcode-scanning SDK's spark-scan view (hardwarekey.HardwareKeyHandler in the
// tree), a plain view: on resume it adds the spark-scan mode to the context, turns the context's
// camera (the camera stand-in, default camera when none is set) on and starts scanning; its
// barcode-count button tells the listener, as the SDK's view does, by detaching.
package hardwarekey

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import app.valrotix.ValroTix
import app.valrotix.ValroTixViewListener
import com.belritra.datacapture.core.capture.DataCaptureContext
import com.belritra.datacapture.core.source.Camera
import com.belritra.datacapture.core.source.FrameSourceState

class HardwareKeyHandler(
    context: Context,
    private val valroTix: ValroTix,
    private val dataCaptureContext: DataCaptureContext,
    val settings: ModeState,
) : FrameLayout(context) {

    var listener: ValroTixViewListener? = null

    private val barcodeCountButton = Button(context).apply {
        text = "Barcode count"
        visibility = View.GONE
        setOnClickListener { listener?.onViewDetached(this@HardwareKeyHandler) }
    }

    init {
        addView(barcodeCountButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM or android.view.Gravity.END))
    }

    fun setBarcodeCountButtonVisible(visible: Boolean) {
        barcodeCountButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun onResume() {
        dataCaptureContext.addMode(valroTix.internalValroTix)
        val camera = dataCaptureContext.frameSource ?: Camera.getDefaultCamera().also { dataCaptureContext.setFrameSource(it) }
        camera.switchToDesiredState(FrameSourceState.ON)
        valroTix.startScanning()
        listener?.onViewAttached(this)
    }
}
