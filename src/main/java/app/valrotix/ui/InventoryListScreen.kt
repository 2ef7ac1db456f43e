/*
 * Connects InventoryListViewModel to InventoryListContent. It collects the view model's state,
 * passes its fields through as parameters, and turns export, clear and each scanned barcode into a
 * ValroTixAction sent to onAction. The caller owns isEnabled and the navigation callbacks, and
 * they are forwarded unchanged.
 */
package app.valrotix.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.LifecycleStartEffect
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.inventorycount.presentation.InventoryListViewModel
import inventorydi.InventoryCountScope
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.getKoin
import org.koin.core.component.getScopeId

@Composable
fun InventoryListScreen(
    // Resolved inside the inventory count Koin scope, created on first use
    viewModel: InventoryListViewModel = koinViewModel<InventoryListViewModel>(
        scope = getKoin().getOrCreateScope<InventoryCountScope>(InventoryCountScope.getScopeId()),
    ),
    isEnabled: Boolean,
    onBarcodeCountButtonTap: () -> Unit,
    onBack: () -> Unit,
) {
    // The delegate recomposes the screen each time the state flow emits a new value.
    val state by viewModel.state.collectAsState()

    InventoryListContent(
        pending = state.pendingTarget,
        sections = state.sections,
        parameters = state.valroTixParameters,
        onBarcodeScanned = { viewModel.onAction(ValroTixAction.SaveBarcode(it)) },
        isEnabled = isEnabled,
        onBarcodeCountButtonTap = onBarcodeCountButtonTap,
        onBack = onBack,
        onExport = { viewModel.onAction(ValroTixAction.ExportCsv) },
        onClear = { viewModel.onAction(ValroTixAction.ClearList) },
    )

    // onClose runs when the screen stops or leaves the composition. A new lifecycle owner restarts
    // the effect.
    LifecycleStartEffect(key1 = LocalLifecycleOwner.current) {
        // The effect body runs on every start and registers only this stop handler. A screen that
        // is backgrounded and resumed several times therefore calls onClose once for each stop.
        onStopOrDispose { viewModel.onClose() }
    }
}
