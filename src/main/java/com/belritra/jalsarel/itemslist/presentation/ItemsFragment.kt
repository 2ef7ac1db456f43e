package com.belritra.jalsarel.itemslist.presentation

import Gf.a_2
import Vb.SettingsEvent
import Vf.b_2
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
import r6.AppTheme

class ItemsFragment : Fragment(), a_2 {
    // Reuses the scope tied to SettingsEvent, creating it on first use
    override fun d(): b_2 {
        val koin = Ef.b_2.a(this)
        val scopeId = Kf.c_2.b(SettingsEvent)
        val qualifier = Tf.d_2(SettingsEvent::class)
        return koin.g().e(scopeId) ?: koin.c(scopeId, qualifier)
    }

    /**
     * SYNCHRONIZED makes concurrent first reads share one instance. It is fetched by class with no
     * qualifier or parameters.
     */
    private val listViewModel: EventHandler by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Ef.a_2.a(this).g(EventHandler::class, null, null)
    }
    /**
     * Tied to this fragment's viewModelStore. NONE is enough because it is first read inside
     * setContent, on the main thread.
     */
    private val itemsViewModel: ItemsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        bg.b_2.c(
            ItemsViewModel::class,
            viewModelStore,
            null,
            defaultViewModelCreationExtras,
            null,
            Ef.a_2.a(this),
            null
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // The composition follows the view lifecycle, so returning from the back stack
            // rebuilds it.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                AppTheme {
                    itemsScreen(
                        state = itemsViewModel.state,
                        uiInputs = itemsViewModel.uiInputs
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sent every time a view is created, so a return from the back stack or a configuration
        // change reports the list view again.
        listViewModel.handleEvent(AppEvent.ScanListView(AppEvent.DataMode.FindDataMode))
    }
}
