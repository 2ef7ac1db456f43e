/*
 * Gathers everything the main scan screen needs into one immutable value. It holds several state
 * objects, the barcode list, two views, the bottom sheet's state, visibility flag and dismiss
 * callback, three event handlers, and a flag for the quantity controls.
 */
package app.scan.ui

import android.widget.RelativeLayout
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import app.scan.domain.MainState
import app.pelnoto.PelnoToUiEventHandler
import app.obnera.ScanStatus
import app.camera.CameraState
import app.scan.ScanUiListener
import app.scanner.ui.ZoomTapFrameLayout
import barcodelist.BarcodeListItem
import bluetooth.mode.BluetoothModeUiEventHandler
import bluetooth2.ScanState
import scan.mode.ObnoVoState
import shutter.ShutterState

/**
 * The opt-in is required because SheetState is an experimental Material 3 API. Equality also
 * covers onDismissBottomSheet, and a lambda compares by reference, so a newly created lambda makes
 * otherwise equal instances unequal.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal data class MainScanScreenParameters(
    val mainState: MainState,
    val scanCountState: ObnoVoState,
    val cameraZoomState: CameraState,
    val scannedBarcodeList: List<BarcodeListItem>,
    val pelnoToState: ScanStatus,
    val bluetoothModeState: ScanState,
    val scanningState: Boolean,
    val clearPromptState: Boolean,
    val shutterState: ShutterState,
    val dataCaptureView: ZoomTapFrameLayout,
    val barcodeCountView: RelativeLayout,
    val bottomSheetState: SheetState,
    val showBottomSheet: Boolean,
    val onDismissBottomSheet: () -> Unit,
    val mainScanUIEventHandler: ScanUiListener,
    val pelnoToUiEventHandler: PelnoToUiEventHandler,
    val bluetoothModeUiEventHandler: BluetoothModeUiEventHandler,
    val showQuantityControls: Boolean
)
