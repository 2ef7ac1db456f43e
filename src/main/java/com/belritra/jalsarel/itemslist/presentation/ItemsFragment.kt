/*
 * Shows the items list in Compose and reports that the list was viewed in find mode. Both
 * dependencies come from the shared search scope. An event handler is fetched directly from the
 * scope, and a view model is resolved into this fragment's store. The screen reads the view
 * model's state and sends to its inputs, while the event is sent each time the view is created.
 */
package com.belritra.jalsarel.itemslist.presentation

import org.koin.android.ext.android.getKoin
import org.koin.android.scope.AndroidScopeComponent
import org.koin.core.component.getScopeId
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import org.koin.viewmodel.resolveViewModel
import search.SearchScope
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import app.analytics2.AppEvent
import app.analytics2.EventHandler
import app.itemslist.ItemsViewModel
import app.itemslist.itemsScreen
import theme.AppTheme

class ItemsFragment : Fragment(), AndroidScopeComponent {
    // Reuses the search scope when it is already open, otherwise opens it
    override val scope: Scope
        get() {
        val koin = getKoin()
        val scopeId = SearchScope.getScopeId()
        val qualifier = TypeQualifier(SearchScope::class)
        return koin.getScopeOrNull(scopeId) ?: koin.createScope(scopeId, qualifier)
    }

    /**
     * Resolved straight from the scope rather than through the view model store; SYNCHRONIZED
     * guards its first resolution if several threads read it at once.
     */
    private val listViewModel: EventHandler by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        scope.get(EventHandler::class, null, null)
    }
    private val itemsViewModel: ItemsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            ItemsViewModel::class,
            viewModelStore,
            null,
            defaultViewModelCreationExtras,
            null,
            scope,
            null
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                AppTheme {
                    itemsScreen(
                        itemsViewStateFlow = itemsViewModel.state,
                        itemsViewActionFlow = itemsViewModel.uiInputs
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, so a configuration change or a return from the back
        // stack reports the view again.
        listViewModel.handleEvent(AppEvent.ScanListView(AppEvent.DataMode.Find))
    }
}
