package app.valrotix.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.viewinterop.AndroidView
import app.inventorycount.presentation.ValroTixParameters
import app.settings.ValroTixViewFactory
import app.valrotix.ScanSettings2
import app.valrotix.ValroTix
import app.valrotix.ValroTixSession
import app.valrotix.ValroTixListener as ValroTixSessionListener
import com.belritra.datacapture.barcode.data.Barcode
import com.belritra.datacapture.core.data.FrameData
import com.belritra.datacapture.core.capture.DataCaptureContext
import hardwarekey.HardwareKeyHandler
import hardwarekey.ModeState
import hardwarekey.ScanContainer
import kotlin.jvm.internal.Ref

/**
 * Reusable Compose composable that encapsulates the [HardwareKeyHandler] view
 * lifecycle management, [ValroTix] setup, and [HardwareKeyHandler] resume.
 *
 * @param parameters Holds the [DataCaptureContext] and [ScanSettings2] required for barcode scanning.
 * @param onBarcodeScanned Called with the scanned barcode when SDK recognises one.
 * @param resumeScanning When set to true the camera will be asked to resume scanning.
 * @param onBarcodeCountButtonTap Invoked when the barcode-count button is tapped on
 *                                the [HardwareKeyHandler] view.
 * @param modifier Optional [Modifier] applied to the [AndroidView] wrapper.
 * @param content Overlay Composable content placed on top of the [HardwareKeyHandler] view.
 */
@Composable
fun ValroTixContent(
    parameters: ValroTixParameters.ValroTix,
    onBarcodeScanned: (Barcode) -> Unit,
    resumeScanning: Boolean,
    onBarcodeCountButtonTap: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    val dataCaptureContext = parameters.dataCaptureContext
    val scanSettings = parameters.scanSettings
    val searchText = parameters.searchText

    val valroTix = rememberValroTix(scanSettings, onBarcodeScanned)
    // Holds the view created by the factory so that the effect below can resume it.
    val hardwareKeyHandler = remember { Ref.ObjectRef<HardwareKeyHandler>() }

    // The factory runs once when the view is first created, capturing valroTix,
    // dataCaptureContext and searchText from that composition.
    AndroidView(
        factory = { context ->
            ScanContainer(context).also { container ->
                val composeView = ComposeView(context).apply {
                    // The overlay is composed inside the container, which it shares with the scan
                    // view created below.
                    setContent {
                        content()
                    }
                }
                container.addView(composeView)

                // A null searchText falls back to the default mode of a fresh ModeState.
                val valroTixView = ValroTixViewFactory().createView(
                    container, valroTix, dataCaptureContext, searchText ?: ModeState().defaultMode()
                )

                valroTixView.setBarcodeCountButtonVisible(true)
                valroTixView.listener =
                    ValroTixListener(onBarcodeCountButtonTap)
                // Stays null until the factory has run; the resume effect checks for that.
                hardwareKeyHandler.element = valroTixView
            }
        },
        modifier = modifier.fillMaxSize()
    )
    // Restarts whenever resumeScanning changes; a false value does nothing, so only a switch to
    // true resumes the view.
    LaunchedEffect(resumeScanning) {
        if (resumeScanning) {
            hardwareKeyHandler.element?.onResume()
        }
    }
}

/**
 * Creates and remembers a [ValroTix] and registers a listener that forwards
 * newly recognized barcodes to [onBarcodeScanned].
 */
@Composable
private fun rememberValroTix(
    scanSettings: ScanSettings2,
    onBarcodeScanned: (Barcode) -> Unit
): ValroTix {
    // Rebuilt whenever scanSettings or onBarcodeScanned is not equal to the value from the
    // previous composition, including when a new lambda instance is passed. The listener is added
    // once, when the ValroTix is built.
    val valroTix = remember(scanSettings, onBarcodeScanned) {
        ValroTix(scanSettings).also { it.addListener(object : ValroTixSessionListener {
        override fun onScanSessionUpdated(
            valroTix: ValroTix,
            session: ValroTixSession,
            data: FrameData?
        ) {
            super.onScanSessionUpdated(valroTix, session, data)
            // Emit every newly recognized barcode
            session.newlyRecognizedBarcode?.let { barcode ->
                onBarcodeScanned(barcode)
            }
        }
    }) }
    }
    return valroTix
}
