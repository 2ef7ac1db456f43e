/*
 * Shows a Compose screen built around a capture view from the session use case, and routes
 * navigation commands from an injected navigation source to the NavController or the activity's
 * back dispatcher. The injected members come from a Koin scope looked up by a fixed CylaTorScope
 * id, and that scope is closed when the fragment is destroyed. Once the view exists, onViewCreated
 * registers the view model as an observer of the view lifecycle and starts two collectors bound to
 * that lifecycle.
 */
package com.belritra.express.pelnoto.cylator.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import usecase.SessionUseCase
import com.belritra.navigation.NavigationDirection
import app.navigation.NavigationSource
import app.cylator.CylaTorScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.android.scope.AndroidScopeComponent
import org.koin.core.component.getScopeId
import org.koin.core.scope.Scope
import app.cylator.ui.CylaTorScreen
import app.cylator.CylaTorViewModel

class PelnoToCylaTorFragment : Fragment(), AndroidScopeComponent {

    private val viewModel: SessionUseCase by inject()
    private val navigator: NavigationSource by inject()
    private val scanner: CylaTorViewModel by inject()

    private fun handleNavigation(direction: NavigationDirection?) {
        // A null direction or any other subtype falls into the empty branch and is ignored.
        when (direction) {
            is NavigationDirection.Navigate -> findNavController().navigate(direction.toNavDirections())
            is NavigationDirection.Back -> requireActivity().onBackPressedDispatcher.onBackPressed()
            else -> {}
        }
    }

    private fun observeConnectionState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts each time the view lifecycle reaches CREATED and is cancelled when
            // it drops below, so it stops when the view is destroyed.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Emitted states are ignored.
                scanner.observeConnectionStates().collect { }
            }
        }
    }

    private fun observeNavigation() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                navigator.observeCommands().collect {
                    handleNavigation(it)
                }
            }
        }
    }

    /**
     * Every read resolves the same CylaTorScope id, so injected members share one scope; once it
     * is closed, a later read creates a new scope.
     */
    override val scope: Scope
        get() = getKoin().getOrCreateScope<CylaTorScope>(CylaTorScope.getScopeId())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Disposing on view-lifecycle destruction ties the composition to the view rather than the
        // fragment, so a fragment kept on the back stack keeps no composition.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
        setContent {
            val cylaTorView = viewModel.create(requireContext())
            CylaTorScreen(
                dataCaptureView = cylaTorView,
                onBack = { scanner.navigateBack() },
            )
        }
    }

    override fun onDestroy() {
        // The scope is closed at fragment destruction, not view destruction, so it stays open
        // while the view is recreated.
        scope.close()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycle.addObserver(scanner)
        // Both collectors need viewLifecycleOwner, which is only available once the view has been
        // created.
        observeNavigation()
        observeConnectionState()
    }
}
