/*
 * Hosts the find flow's start screen in Compose and draws its dependencies from the shared search
 * scope. The scope getter finds or opens that scope on each access. The view model becomes a
 * lifecycle observer only on a first creation. Navigation is followed on every creation, using an
 * object fetched from the scope. The view then renders the init screen.
 */
package com.belritra.jalsarel.init.presentation

import org.koin.android.ext.android.getKoin
import org.koin.android.scope.AndroidScopeComponent
import org.koin.core.component.getScopeId
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import search.SearchScope
import app.jalsarel.JalsaRelViewModel
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment

class InitFindFragment : Fragment(), AndroidScopeComponent {
    // Reuses the search scope when it is already open, otherwise opens it
    override val scope: Scope
        get() {
        val koin = getKoin()
        val scopeId = SearchScope.getScopeId()
        val qualifier = TypeQualifier(SearchScope::class)
        // Looking up the fixed id first means every access, and any other component using this id,
        // gets the same open scope rather than a new one.
        return koin.getScopeOrNull(scopeId) ?: koin.createScope(scopeId, qualifier)
    }

    private val viewModel by viewModel<JalsaRelViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The session starts (and a find link's list loads) once, not again on a recreation.
        if (savedInstanceState == null) lifecycle.addObserver(viewModel)
        followNavigation(get())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // The composition follows the view lifecycle, not the fragment's, so it is disposed
            // when the view is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                InitModeScreen()
            }
        }
    }
}
