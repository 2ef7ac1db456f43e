/*
 * Shows the load-list screen as a Compose view inside a fragment, with its navigator, event
 * handler and view model fetched lazily through Koin. When the screen reports a finished load,
 * openLoadList logs an event and then navigates to the list configured for LOAD_LIST mode. FAQ
 * link taps go straight to the navigator. No dependency is looked up before its first use.
 */
package com.belritra.jalsarel.loadfindlist.presentation

import app.analytics2.AppEvent
import app.analytics2.EventHandler
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import com.belritra.jalsarel.itemslist.presentation.ItemsViewMode
import app.faq.GuidanceMessages
import app.faq.LoadListScreen
import navgraph.LoadListScope
import app.navigation.NavigationCommands
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.getScopeId
import org.koin.core.scope.Scope
import strings.OverviewStrings
import theme.AppTheme
import app.loadlist2.LoadListViewModel

class LoadListFindFragment : Fragment(), AndroidScopeComponent {

    /**
     * Lazily resolved, so nothing is looked up until getFinder first reads it.
     */
    private val finderLazy: Lazy<NavigationCommands> = inject()

    private val repositoryLazy: Lazy<EventHandler> = inject()

    /**
     * Koin's viewModel delegate keeps one instance per owner, here the fragment, so it survives
     * configuration changes while the fragment's store lives.
     */
    private val viewModelLazy: Lazy<LoadListViewModel> = viewModel()

    private fun getRepository() = repositoryLazy.value

    private fun getFinder() = finderLazy.value

    private fun getViewModel() = viewModelLazy.value

    // Dependencies are resolved from the scope shared through the LoadListScope object.
    override val scope: Scope
        get() = getKoin().getOrCreateScope<LoadListScope>(LoadListScope.getScopeId())

    /**
     * Records FindCodeLoaded first, then navigates to the configuration ListModeHelper builds for
     * LOAD_LIST.
     */
    private fun openLoadList(list: Collection<*>) {
        getRepository().handleEvent(AppEvent.FindCodeLoaded)
        getFinder().navigateTo(ListModeHelper.createListConfig(ItemsViewMode.LOAD_LIST))
    }

    /**
     * Passes the tapped FAQ link unchanged to the navigator.
     */
    private fun onLinkSelected(link: String) {
        getFinder().navigateToLink(link)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Tying disposal to viewLifecycleOwner frees the composition when the fragment's view
            // is destroyed, while the fragment itself may still live on the back stack.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
            setContent {
                AppTheme {
                    // getViewModel is first read here, so the view model is created during the
                    // first composition.
                    LoadListScreen(
                        loadListViewModel = getViewModel(),
                        loadListScreenParams = GuidanceMessages.Extended(
                            firstGuidanceMessageId = OverviewStrings.loadingProcessingMessage,
                            stepGuidanceMessageId = OverviewStrings.loadingSuccessMessage,
                            urlId = OverviewStrings.infoBarcodeNotMatching,
                            longGuidanceMessageId = OverviewStrings.infoBarcodesExtraItems,
                            highlightedWordId = OverviewStrings.infoBarcodesMissingItems
                        ),
                        onLoadComplete = ::openLoadList,
                        onOpenFaq = ::onLinkSelected
                    )
                }
            }
        }
    }
}
