package app.signin

import app.capture.DataCaptureContextProvider
import com.belritra.datacapture.barcode.capture.BarcodeCapture
import com.belritra.datacapture.barcode.capture.BarcodeCaptureListener
import com.belritra.datacapture.barcode.capture.BarcodeCaptureSession
import com.belritra.datacapture.barcode.capture.BarcodeCaptureSettings
import com.belritra.datacapture.barcode.data.Symbology
import com.belritra.datacapture.core.capture.DataCaptureContext
import com.belritra.datacapture.core.data.FrameData
import com.belritra.datacapture.core.source.Camera
import com.belritra.datacapture.core.source.FrameSourceState
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * The sign-in screen's camera: QR codes read while scanning is on, as text. The capture context is
 * the sign-in flow's (licensed before any user signs in).
 */
class SignInScannerRepositoryImpl(
    private val dataCaptureContextProvider: DataCaptureContextProvider,
) : SignInScannerRepository {

    override val dataCaptureContext: DataCaptureContext by lazy { dataCaptureContextProvider.getDataCaptureContext() }

    private val camera: Camera by lazy { Camera.getDefaultCamera(BarcodeCapture.createRecommendedCameraSettings()) }

    override val scannerConfig: BarcodeCapture by lazy {
        val settings = BarcodeCaptureSettings().apply { enableSymbology(Symbology.QR, true) }
        BarcodeCapture.forDataCaptureContext(dataCaptureContext, settings).apply { isEnabled = false }
    }

    override val results: Flow<String> = callbackFlow {
        val listener = object : BarcodeCaptureListener {
            override fun onBarcodeScanned(barcodeCapture: BarcodeCapture, session: BarcodeCaptureSession, data: FrameData) {
                session.newlyRecognizedBarcode?.data?.let { trySend(it) }
            }
        }
        scannerConfig.addListener(listener)
        awaitClose { scannerConfig.removeListener(listener) }
    }

    override fun startScanning() {
        scannerConfig.isEnabled = true
        dataCaptureContext.setFrameSource(camera)
        camera.switchToDesiredState(FrameSourceState.ON, null)
    }

    override fun stopScanning() {
        scannerConfig.isEnabled = false
        camera.switchToDesiredState(FrameSourceState.OFF, null)
    }
}
