/*
 * Builds a find list: it hosts a layout that shares the search Koin scope with the find screen.
 * Before any child fragment is created, it installs a scan fragment factory set to the
 * BUILD_FIND_LIST mode on the child fragment manager. It creates the CreateViewModel only once the
 * view exists.
 */
package com.belritra.jalsarel.createandfind.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.belritra.scanning.scan.presentation.MainScanMode
import create.CreateViewModel
import org.koin.android.ext.android.getKoin
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.getScopeId
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import app.scan.MainScanFragmentFactory
import search.CreateAndFindLayout
import search.SearchScope

class CreateAndFindFragment : Fragment(), AndroidScopeComponent {
    private val viewModel by viewModel<CreateViewModel>()
    /**
     * Lazy, so the factory is first built when onCreate assigns it to the child fragment manager.
     */
    private val lifecycleCallbacks: FragmentFactory by lazy { createScanMode() }

    // Reuses the search scope when it is already open, otherwise opens it
    override val scope: Scope
        get() {
            val koin = getKoin()
            val scopeId = SearchScope.getScopeId()
            val qualifier = TypeQualifier(SearchScope::class)
            // FindFragment computes the same id and qualifier, so whichever fragment runs first
            // opens the scope and the other receives that same instance.
            return koin.getScopeOrNull(scopeId) ?: koin.createScope(scopeId, qualifier)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before super.onCreate, because super restores saved child fragments, and they
        // are created through this factory.
        childFragmentManager.fragmentFactory = lifecycleCallbacks
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(CreateAndFindLayout.layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Accessing the view model creates it for this fragment
        viewModel
    }

    private fun createScanMode(): MainScanFragmentFactory = MainScanFragmentFactory(MainScanMode.BUILD_FIND_LIST)
}
