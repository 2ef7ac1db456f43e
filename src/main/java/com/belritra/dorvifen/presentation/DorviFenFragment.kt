/*
 * Hosts a Compose capture screen inside a fragment that owns a Koin scope. The view model and
 * capture view provider are injected lazily and first read in onCreateView. The view model is
 * registered as an observer of the view lifecycle, the composition is disposed with that
 * lifecycle, and the scope is closed when the fragment itself is destroyed.
 */
package com.belritra.dorvifen.presentation

import dorvifen.presentation.DorviFenScreen
import dorvifen.presentation.DorviFenViewModel
import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.scanner.ui.DataCaptureViewProvider
import di.DorviFenScope
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.getScopeId
import org.koin.core.scope.Scope

internal class DorviFenFragment : Fragment(), KoinScopeComponent {

    /**
     * Lazy delegate, so nothing is resolved until onCreateView first reads it.
     */
    private val captureViewModel by inject<DorviFenViewModel>()
    private val captureComponent by inject<DataCaptureViewProvider>()

    /**
     * The scope id comes from the DorviFenScope type, so every access returns the same scope
     * until onDestroy closes it.
     */
    override val scope: Scope
        get() = getKoin().getOrCreateScope<DorviFenScope>(scopeId = DorviFenScope.getScopeId())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {

        // Ties disposal of the composition to the view lifecycle rather than the fragment, so a
        // recreated view gets a fresh composition.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))

        setContent {
            DorviFenScreen(
                onBack = {
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                },
                viewFactory = {
                    captureComponent.dataCaptureView
                },
                viewModel = captureViewModel
            )
        }

        // Each new view registers the view model again on that view's own lifecycle.
        viewLifecycleOwner.lifecycle.addObserver(captureViewModel)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Because the getter uses getOrCreateScope, reading scope after this line would create a
        // new scope rather than reuse the closed one.
        scope.close()
    }
}
