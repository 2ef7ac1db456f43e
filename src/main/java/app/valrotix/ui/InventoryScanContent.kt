/*
 * Builds the barcode count camera view inside Compose and connects its taps to the caller's
 * lambdas. InventoryScanContent places an AndroidView in a full-width, top-centred Box and adds
 * DecodeErrorDialogComponent after it. The AndroidView factory calls createScanView each time the
 * view is created. createScanView builds the view from the parameters' data capture context and
 * barcode count, then applies the optional view settings, the button flags and the status
 * provider. Finally it attaches two listeners that forward view events to the lambdas.
 */
package app.valrotix.ui

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.belritra.datacapture.barcode.count.ui.view.BarcodeCountViewUiListener as ConfigListener
import com.belritra.datacapture.barcode.count.ui.view.BarcodeCountView as PendingTarget
import app.decodeerror.DecodeErrorDialogComponent
import app.inventorycount.presentation.BarcodeCountViewParameters
import app.inventorycount.presentation.NoOpCallback
import app.viewsettings.ViewSettingsBinder

@Composable
fun InventoryScanContent(
  barcodeCountViewParameters: BarcodeCountViewParameters,
  onExitButtonTap: () -> Unit,
  onListButtonTap: () -> Unit,
  onClearButtonTapped: () -> Unit,
  onStatusButtonTapped: () -> Unit,
  onSingleScanButtonTap: () -> Unit,
  modifier: Modifier = Modifier
) {
  Box(
    modifier = Modifier.fillMaxWidth(),
    contentAlignment = Alignment.TopCenter
  ) {
    // Only the factory is given and there is no update block, so later changes to the parameters
    // or lambdas do not reach a view that already exists.
    AndroidView(
      factory = { context ->
        createScanView(
          barcodeCountViewParameters = barcodeCountViewParameters,
          onExitButtonTap = onExitButtonTap,
          onListButtonTap = onListButtonTap,
          onClearButtonTapped = onClearButtonTapped,
          onStatusButtonTapped = onStatusButtonTapped,
          onSingleScanButtonTap = onSingleScanButtonTap,
          context = context
        )
      },
      modifier = modifier.fillMaxWidth()
    )

    // It is declared after the AndroidView, so the Box draws it on top of the camera view.
    DecodeErrorDialogComponent()
  }
}

private fun createScanView(
  barcodeCountViewParameters: BarcodeCountViewParameters,
  onExitButtonTap: () -> Unit,
  onListButtonTap: () -> Unit,
  onClearButtonTapped: () -> Unit,
  onStatusButtonTapped: () -> Unit,
  onSingleScanButtonTap: () -> Unit,
  context: Context
): PendingTarget {
  // PendingTarget is the imported alias for BarcodeCountView.
  val view = PendingTarget
    .newInstance(
      context = context,
      dataCaptureContext = barcodeCountViewParameters.dataCaptureContext,
      barcodeCount = barcodeCountViewParameters.barcodeCount
    )
    .also {
      // View settings are bound only when they are present, and null leaves the view's own
      // defaults in place.
      barcodeCountViewParameters.viewSettings?.let { viewSettings ->
        ViewSettingsBinder().bind(it, viewSettings)
      }

      it.shouldShowSingleScanButton = barcodeCountViewParameters.showSingleScanButton
      // This flag is always set to false, whatever the parameters contain.
      it.shouldDisableModeOnExitButtonTapped = false

      // The status mode button is turned on only when a status provider is supplied, and otherwise
      // its setting is left untouched.
      barcodeCountViewParameters.statusProvider?.let { statusProvider ->
        it.shouldShowStatusModeButton = true
        it.statusProvider = statusProvider
      }

      // The internal listener calls onExitButtonTap from onShow and onListButtonTap from onHide,
      // and every other callback keeps NoOpCallback's behaviour.
      it.set_internalUiListener(
        object : NoOpCallback() {
          override fun onShow() {
            onExitButtonTap()
          }

          override fun onHide() {
            onListButtonTap()
          }
        }
      )
      // Each override runs the interface's default through super first and then forwards the
      // event: an exit tap calls onClearButtonTapped, a clear tap calls onSingleScanButtonTap, and
      // a status tap calls onStatusButtonTapped.
      it.setUiListener(
        object : ConfigListener {
          override fun onExitTapped(view: PendingTarget) {
            super.onExitTapped(view)
            onClearButtonTapped()
          }

          override fun onClearTapped(view: PendingTarget) {
            super.onClearTapped(view)
            onSingleScanButtonTap()
          }

          override fun onStatusTapped(view: PendingTarget) {
            super.onStatusTapped(view)
            onStatusButtonTapped()
          }
        }
      )
    }

  // The returned view becomes the view that the AndroidView hosts.
  return view
}
