package create

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.AppEvent
import app.analytics2.EventHandler
import app.loadlist.LoadListView
import app.navigation.NavigationCommands
import com.belritra.jalsarel.itemslist.presentation.ItemsViewMode
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import navgraph.ListConfigFactory
import scan.mode.ScanResultStream

/**
 * Takes the codes a create-list scan ends with into the session's list (each as often as its
 * quantity) and opens the list in create mode.
 */
class CreateViewModel(
    findListStream: ScanResultStream,
    private val loadListView: LoadListView,
    private val analytics: EventHandler,
    private val navigator: NavigationCommands,
) : ViewModel() {
    init {
        findListStream.scanResults
            .onEach { barcodes ->
                val items = barcodes.flatMap { barcode -> List(barcode.quantity.toInt()) { barcode.result.barcodeData } }
                loadListView.showItems(items)
                analytics.handleEvent(AppEvent.FindListCreated(loadListView.state.value.items.size))
                navigator.navigateTo(ListConfigFactory.create(ItemsViewMode.CREATE_LIST))
            }
            .launchIn(viewModelScope)
    }
}
