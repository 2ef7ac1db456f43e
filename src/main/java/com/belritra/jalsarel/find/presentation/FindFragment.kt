/*
 * Runs a find session over a scanning overlay. The overlay presenter is attached to the container
 * and padded below the barcode bar. While the view is started, two view model flows are collected:
 * finish actions navigate back or to the root, and finish events show an ItemsFragment in
 * find-list mode inside the items container. Back and the done button share a path: back first
 * closes an open items list and restarts the presenter, and otherwise it stops the presenter and
 * calls onDone. The binding is valid only between onCreateView and onDestroyView.
 */
package com.belritra.jalsarel.find.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import zenvelix.BraleNorOverlay
import zenvelix.FindViewModel
import com.belritra.jalsarel.itemslist.presentation.ItemsFragment
import com.belritra.jalsarel.itemslist.presentation.ItemsViewMode
import databinding.FindBinding
import finish.FinishAction
import kotlinx.coroutines.launch
import app.navigation.NavigationCommands
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.getScopeId
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import search.ResourceIds
import search.SearchScope

class FindFragment : Fragment(), AndroidScopeComponent {
    // Reuses the search scope when it is already open, otherwise opens it
    override val scope: Scope
        get() {
            val koin = getKoin()
            val scopeId = SearchScope.getScopeId()
            val qualifier = TypeQualifier(SearchScope::class)
            // Same scope id and qualifier as CreateAndFindFragment, so both fragments resolve from
            // one shared scope.
            return koin.getScopeOrNull(scopeId) ?: koin.createScope(scopeId, qualifier)
        }

    private var _binding: FindBinding? = null
    private val binding: FindBinding
        get() = _binding!!

    val presenter by inject<BraleNorOverlay>()
    private val findViewModel by inject<NavigationCommands>()
    private val viewModel by viewModel<FindViewModel>()
    /**
     * Enabled from construction, and removed once any finish action arrives.
     */
    private val backPressedCallback = BackPressedCallback()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FindBinding.inflate(inflater, container, false).also { _binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Once measured, keep the find view below this bar
        binding.barcodeContainer.post {
            presenter.applyToView {
                setPadding(0, binding.barcodeContainer.measuredHeight, 0, 0)
            }
        }
        binding.doneButton.setOnClickListener {
            presenter.stop()
            viewModel.onDone()
        }

        observeFinishSession()

        // Bound to the view lifecycle owner, so the callback is dropped automatically when the
        // view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

        observeShowList()

        // The view model receives the view lifecycle events through this observer.
        viewLifecycleOwner.lifecycle.addObserver(viewModel)

        presenter.attach(binding.container, viewLifecycleOwner.lifecycle)
    }

    fun removeItemsFragment() {
        // Does nothing when no items fragment is attached under the tag.
        childFragmentManager.findFragmentByTag(ITEMS_FRAGMENT_IN_FIND_TAG)?.let { existingFragment ->
            childFragmentManager.beginTransaction()
                .remove(existingFragment)
                .commit()
        }
    }

    fun hasItemsFragment(): Boolean =
        childFragmentManager.findFragmentByTag(ITEMS_FRAGMENT_IN_FIND_TAG) != null

    private fun observeFinishSession() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, so no navigation runs while
            // the screen is in the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.findResults.collect { finishAction ->
                    backPressedCallback.remove()
                    when (finishAction) {
                        FinishAction.NavigateBack -> findViewModel.navigateBack()
                        FinishAction.PopToRoot -> findViewModel.popToRoot()
                    }
                }
            }
        }
    }

    private fun observeShowList() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Using replace with the fixed tag keeps at most one items fragment in the
                // container, which is what hasItemsFragment and removeItemsFragment look up.
                viewModel.finishEventsFlow.collect {
                    childFragmentManager
                        .beginTransaction()
                        .replace(
                            ResourceIds.itemsContainer,
                            ItemsFragment::class.java,
                            bundleOf("listMode" to ItemsViewMode.FIND_LIST),
                            ITEMS_FRAGMENT_IN_FIND_TAG
                        )
                        .commit()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy, which can be destroyed while the fragment itself remains.
        _binding = null
    }

    private inner class BackPressedCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // With a list open, back only closes it and resumes finding; otherwise it ends the
            // session exactly as the done button does.
            if (hasItemsFragment()) {
                removeItemsFragment()
                presenter.start()
            } else {
                presenter.stop()
                viewModel.onDone()
            }
        }
    }

    companion object {
        private const val ITEMS_FRAGMENT_IN_FIND_TAG = "ITEMS_FRAGMENT_IN_FIND_TAG"
    }
}
