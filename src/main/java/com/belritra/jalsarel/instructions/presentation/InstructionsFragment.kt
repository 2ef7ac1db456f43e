/*
 * Shows the instructions screen in Compose, backed by a view model resolved through the shared
 * search scope. The view model is created on its first read inside the composition. It is stored
 * in this fragment's view model store, so it survives configuration changes, and it is built with
 * dependencies from the scope. Its state and input flows go straight to the screen inside the app
 * theme.
 */
package com.belritra.jalsarel.instructions.presentation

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
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import app.instructions.InstructionsViewModel
import app.instructions.instructionsScreen
import theme.AppTheme

class InstructionsFragment : Fragment(), AndroidScopeComponent {
    // Reuses the search scope when it is already open, otherwise opens it
    override val scope: Scope
        get() {
        val koin = getKoin()
        val scopeId = SearchScope.getScopeId()
        val qualifier = TypeQualifier(SearchScope::class)
        return koin.getScopeOrNull(scopeId) ?: koin.createScope(scopeId, qualifier)
    }

    /**
     * NONE skips locking because the value is first read during composition on the main thread.
     */
    private val viewModel: InstructionsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            InstructionsViewModel::class,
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
            // Disposal follows the view lifecycle, so a fragment kept on the back stack drops its
            // composition when its view is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                AppTheme {
                    instructionsScreen(
                        state = viewModel.state,
                        action = viewModel.uiInput,
                        composer = currentComposer,
                        changed = 0
                    )
                }
            }
        }
    }
}
