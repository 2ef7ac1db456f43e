/*
 * Connects a scanning view model to the Compose UI. The public entry composable collects each of
 * the view model's flows into a plain value and bundles them, with two Android views, into one
 * parameters object. From that object it renders a themed bottom bar and, when needed, a
 * full-screen modal sheet listing the scanned items. The sheet's visibility forms a loop:
 * scan-state changes show or hide it, and the sheet's settled position is sent back to the view
 * model as pause or resume events. A centred secondary-mode selector and an animated shutter
 * button are also provided for use elsewhere.
 */
package app.scan.ui

import com.belritra.keyboardwedge.R
import app.scan.controls.ModeSelector
import app.scan.domain.MainState
import app.scan.MainScanViewModel
import app.scan.ScanState
import app.scan.ScanUiEvent
import app.scan.ScanUiListener
import app.listbuilding.ui.ListBuildingBottomSheet
import app.scanner.ui.ZoomTapFrameLayout
import shutter.ShutterState
import theme.AppTheme
import theme.ShutterIconColor
import android.widget.RelativeLayout
import androidx.activity.compose.BackHandler
import androidx.compose.animation.graphics.ExperimentalAnimationGraphicsApi
import androidx.compose.animation.graphics.res.animatedVectorResource
import androidx.compose.animation.graphics.res.rememberAnimatedVectorPainter
import androidx.compose.animation.graphics.vector.AnimatedImageVector
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ComposeMainScanScreen(
    viewModel: MainScanViewModel,
    dataCaptureView: ZoomTapFrameLayout,
    barcodeCountView: RelativeLayout
) {
    // Local flag that decides whether the ModalBottomSheet is composed at all; the sheet's slide
    // animation is handled separately by sheetState.
    var showBottomSheet by remember { mutableStateOf(false) }
    val scanState = viewModel.mainState.collectAsState().value
    val selectedPrimary = viewModel.scanCountState.collectAsState().value
    val cameraZoomState = viewModel.cameraZoomState.collectAsState().value

    val barcodeListState = viewModel.scannedBarcodeList.collectAsState()
    val barcodeList = barcodeListState.value
    val pelnoToState = viewModel.pelnoToState.collectAsState().value

    val bluetoothModeState = viewModel.bluetoothModeState.collectAsState().value
    // The initial values given here and for the shutter events are shown until those flows first
    // emit.
    val isScanning = viewModel.scanningState.collectAsState(initial = false).value
    val clearSearchState = viewModel.clearPromptState.collectAsState().value
    val shutterState = viewModel.shutterEvents.collectAsState(initial = ShutterState.Opened).value

    // With skipPartiallyExpanded set, the sheet only settles at Hidden or Expanded, so the
    // PartiallyExpanded branch below is not expected to run.
    val sheetState = androidx.compose.material3.rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scanStateHolder = viewModel.scanState.collectAsState().value

    val showQuantityControls by viewModel.showQuantityControls.collectAsState()

    // Re-launched on every scan-state change, which cancels any show or hide still animating. The
    // order matters. For idle, the sheet is hidden before the flag is cleared so the closing
    // animation can play. For active, the flag is set first so the sheet is in composition before
    // show() animates it.
    LaunchedEffect(scanStateHolder) {
        when (scanStateHolder) {
            is ScanState.ScanStateIdle -> {
                // Scanning was canceled/deactivated, close the sheet
                sheetState.hide()
                showBottomSheet = false
            }

            is ScanState.ScanStateActive -> {
                // Scanning just became active, open the sheet
                showBottomSheet = true
                sheetState.show()
            }
        }
    }
    // currentValue changes only when the sheet settles. Because the sheet state starts Hidden,
    // this effect also sends ScanPaused once on first composition.
    LaunchedEffect(sheetState.currentValue) {
        when (sheetState.currentValue) {
            SheetValue.Hidden -> viewModel.onUiEvent(ScanUiEvent.ScanPaused)
            SheetValue.Expanded -> viewModel.onUiEvent(ScanUiEvent.ScanResumed)
            SheetValue.PartiallyExpanded -> Unit // ignore
        }
    }
    // Back is intercepted only while the sheet is fully expanded, and then it only forwards
    // ScanDismissed. No code here hides the sheet in response.
    BackHandler(enabled = sheetState.currentValue == SheetValue.Expanded) {
        viewModel.onUiEvent(ScanUiEvent.ScanDismissed)
    }

    // The same view model is passed three times, once for each event-handler role the UI needs.
    MainScanScreen(
        MainScanScreenParameters(
            mainState = scanState,
            scanCountState = selectedPrimary,
            cameraZoomState = cameraZoomState,
            scannedBarcodeList = barcodeList,
            pelnoToState = pelnoToState,
            bluetoothModeState = bluetoothModeState,
            scanningState = isScanning,
            clearPromptState = clearSearchState,
            shutterState = shutterState,
            dataCaptureView = dataCaptureView,
            barcodeCountView = barcodeCountView,
            bottomSheetState = sheetState,
            showBottomSheet = showBottomSheet,
            onDismissBottomSheet = {
                showBottomSheet = false
            },
            mainScanUIEventHandler = viewModel,
            pelnoToUiEventHandler = viewModel,
            bluetoothModeUiEventHandler = viewModel,
            showQuantityControls = showQuantityControls
        )
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun MainScanScreen(parameters: MainScanScreenParameters) {
    AppTheme {
        ScannerOneBottomBar(
            MainContentParameters(
                parameters.mainState,
                parameters.scanCountState,
                parameters.cameraZoomState,
                parameters.pelnoToState,
                parameters.bluetoothModeState,
                parameters.scanningState,
                parameters.clearPromptState,
                parameters.shutterState,
                // total quantity over all scanned items
                parameters.scannedBarcodeList.sumOf { it.quantity },
                parameters.dataCaptureView,
                parameters.barcodeCountView,
                parameters.mainScanUIEventHandler,
                parameters.pelnoToUiEventHandler,
                parameters.bluetoothModeUiEventHandler
            )
        )

        // The sheet is composed only while the local flag is set. Its dismiss callback clears that
        // flag without sending any event itself.
        if (parameters.showBottomSheet) {
            ModalBottomSheet(
                onDismissRequest = parameters.onDismissBottomSheet,
                modifier = Modifier.fillMaxSize(),
                sheetState = parameters.bottomSheetState
            ) {
                // The list receives the sheet's current position so it can react to it. It also
                // receives the quantity-controls flag as its focused state.
                ListBuildingBottomSheet(
                    state = parameters.scannedBarcodeList,
                    bottomSheetValue = parameters.bottomSheetState.currentValue,
                    mainScanUIEventHandler = parameters.mainScanUIEventHandler,
                    focused = parameters.showQuantityControls
                )
            }
        }
    }
}

@Composable
fun SecondaryModeSelector(
    state: MainState,
    mainScanUIEventHandler: ScanUiListener
) {
    // When no secondary modes are available, the row is left out entirely and takes no space.
    if (state.availableSecondaryModes.isNotEmpty()) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            ModeSelector(
                options = state.availableSecondaryModes,
                selectedSecondaryMode = state.secondaryMode,
                onSelected = {
                    mainScanUIEventHandler.onUiEvent(
                        ScanUiEvent.SecondaryModeChanged(
                            it
                        )
                    )
                }
            )
        }
    }
}

/**
 * Fixed touch-target and icon size for the shutter button.
 */
private val ShutterButtonSize = 96.dp

@OptIn(ExperimentalAnimationGraphicsApi::class)
@Composable
fun ShutterButton(
    shutterState: ShutterState,
    mainScanUIEventHandler: ScanUiListener,
    modifier: Modifier = Modifier
) {
    val shutterImage = AnimatedImageVector.animatedVectorResource(R.drawable.shutter_animation)
    // While capturing, the button is disabled and drawn at half opacity, so repeated taps are
    // ignored.
    val isCapturing = shutterState == ShutterState.Capturing
    val alpha = if (isCapturing) 0.5f else 1f
    IconButton(
        onClick = {
            mainScanUIEventHandler.onUiEvent(ScanUiEvent.SearchCleared)
        },
        enabled = !isCapturing,
        modifier = modifier
            .alpha(alpha)
            .semantics { contentDescription = "Shutter" }
            .size(ShutterButtonSize),
        interactionSource = ScanInteractionSource()
    ) {
        // The animated painter runs toward its end frame only in the Opened state. Every other
        // state, including Capturing, animates back to the start frame.
        Icon(
            painter = rememberAnimatedVectorPainter(
                animatedImageVector = shutterImage,
                atEnd = shutterState == ShutterState.Opened
            ),
            contentDescription = null,
            tint = ShutterIconColor
        )
    }

}
