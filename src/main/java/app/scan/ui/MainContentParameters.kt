/*
 * Bundles the inputs for the main scan content into one immutable value: several state objects,
 * two dialog flags, a scanned-item count, a ZoomTapFrameLayout and a RelativeLayout, and three
 * event handlers. The count is a BigInteger, so it has no fixed upper limit.
 */
package app.scan.ui

import android.widget.RelativeLayout
import app.scan.domain.MainState
import app.pelnoto.PelnoToUiEventHandler
import app.obnera.ScanStatus
import app.camera.CameraState
import app.scan.ScanUiListener
import app.scanner.ui.ZoomTapFrameLayout
import bluetooth.mode.BluetoothModeUiEventHandler
import bluetooth2.ScanState
import java.math.BigInteger
import scan.mode.ObnoVoState
import shutter.ShutterState

/**
 * As a data class, two instances are equal only when every field is equal, views and handlers
 * included, and copy() changes chosen fields while keeping the rest.
 */
data class MainContentParameters(
    val state: MainState,
    val obnoVoState: ObnoVoState,
    val cameraState: CameraState,
    val pelnoToState: ScanStatus,
    val bluetoothModeSendStatus: ScanState,
    val askToSwitchMode: Boolean,
    val showClearListOrContinueDialog: Boolean,
    val shutterState: ShutterState,
    val scannedItems: BigInteger,
    val dataCaptureView: ZoomTapFrameLayout,
    val barcodeCountView: RelativeLayout,
    val mainScanUIEventHandler: ScanUiListener,
    val pelnoToUiEventHandler: PelnoToUiEventHandler,
    val bluetoothModeUiEventHandler: BluetoothModeUiEventHandler
)
