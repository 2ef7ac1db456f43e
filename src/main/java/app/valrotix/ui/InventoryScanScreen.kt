/*
 * Shows the scan screen from parameters held in the scoped view model, and only once those
 * parameters are non-null. Several tap lambdas are wrapped so that a view-model call runs before
 * the navigation callback, and the view model's onStart and onStop follow the lifecycle.
 */
package app.valrotix.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.compose.LifecycleStartEffect
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.inventorycount.presentation.InventoryScanViewModel
import inventorydi.InventoryCountScope
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.getKoin
import org.koin.core.component.getScopeId

@Composable
fun InventoryScanScreen(
  // The view model is resolved in the inventory count Koin scope, created on first use.
  viewModel: InventoryScanViewModel = koinViewModel(
    scope = getKoin().getOrCreateScope<InventoryCountScope>(InventoryCountScope.getScopeId())
  ),
  onListButtonTap: () -> Unit,
  onSingleScanButtonTap: () -> Unit,
  onExitButtonTap: () -> Unit
) {
  // While the state is null, no scan content is composed and only the lifecycle effect below is
  // active.
  val barcodeCountViewParameters = viewModel.barcodeCountViewParameters.collectAsState().value

  if (barcodeCountViewParameters != null) {
    InventoryScanContent(
      barcodeCountViewParameters = barcodeCountViewParameters,
      onExitButtonTap = {
        viewModel.logEmptyStateOnce()
        onExitButtonTap()
      },
      onListButtonTap = onListButtonTap,
      onClearButtonTapped = viewModel::onTorchTapped,
      onStatusButtonTapped = viewModel::onClose,
      onSingleScanButtonTap = {
        viewModel.onManualEntryTapped()
        onSingleScanButtonTap()
      }
    )
  }

  // Keyed on the lifecycle owner, so a new owner stops the old effect, which runs onStop, and then
  // starts again with onStart.
  LifecycleStartEffect(key1 = LocalLifecycleOwner.current) {
    viewModel.onStart()
    onStopOrDispose {
      viewModel.onStop()
    }
  }
}
