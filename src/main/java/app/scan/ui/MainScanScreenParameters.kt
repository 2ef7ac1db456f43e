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
 * Opt-in is required because SheetState is experimental Material3 API. Data class equality
 * compares every field, so a new onDismissBottomSheet lambda instance or a different view instance
 * makes otherwise identical parameter sets unequal.
 */
@OptIn(ExperimentalMaterial3Api::class)
private data class MainScanScreenParameters(
    val state: MainState,
    val obnoVoState: ObnoVoState,
    val cameraState: CameraState,
    val listBuildingState: List<BarcodeListItem>,
    val pelnoToState: ScanStatus,
    val bluetoothSendStatus: ScanState,
    val askToSwitchMode: Boolean,
    val showClearListOrContinueDialog: Boolean,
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
