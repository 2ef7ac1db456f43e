/*
 * Shows the About screen and turns its view-model output into UI changes, router dispatches and
 * activity launches. When the view is created, the binding is inflated and given the view model,
 * and state collection starts in the view's lifecycle scope. Each resume subscribes to URL and
 * navigation events, and the subscriptions are kept in the inherited disposables. Navigation opens
 * the licenses activity directly, sends terms and privacy through the router, and ignores the
 * other case.
 */
package com.belritra.keyboardwedge.ui.about

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import databinding.FragmentAboutBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import base.BasePresenterFragment
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.belritra.KeyboardWedge2.R
import viewmodel.AboutViewModel
import kotlinx.coroutines.launch

class AboutFragment : BasePresenterFragment<AboutViewModel>() {

    private lateinit var binding: FragmentAboutBinding

    override fun createViewModel(): AboutViewModel {
        return AboutViewModelImpl(appComponent)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentAboutBinding.inflate(inflater)

        // The binding must be assigned before collection starts, because the Content branch writes
        // to binding.content.
        binding.viewModel = viewModel
        observeRefreshEvents()

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // A new pair of subscriptions is added on every resume.
        disposables.add(viewModel.urlEvents
            .subscribe { openUrlInActivity(it) })

        disposables.add(viewModel.navigationEvents
            .subscribe { navigate(it) })
    }

    private fun navigate(screen: AboutNavigation) {
        when (screen) {
            AboutNavigation.Licenses -> openLicenses()
            AboutNavigation.Terms -> router.dispatch(AboutAction.Links.terms())
            AboutNavigation.Privacy -> router.dispatch(AboutAction.Links.privacy())
            // Other needs no action.
            AboutNavigation.Other -> Unit
        }
    }

    private fun openLicenses() {
        val intent = Intent(requireContext(), OssLicensesMenuActivity::class.java)
        // Passes the acknowledgments string as the "title" extra.
        intent.putExtra("title", getString(R.string.acknowledgments))
        startActivity(intent)
    }

    private fun observeRefreshEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the fragment is at least STARTED, and restarts when it
            // returns. The launch ends when the view's lifecycle is destroyed.
            this@AboutFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect {
                    when (it) {
                        // Loading dispatches progress(true), and Loaded calls progress() with its
                        // default argument.
                        AboutEvent.Loading -> router.dispatch(AboutAction.Links.progress(true))
                        AboutEvent.Loaded -> router.dispatch(
                            AboutAction.Links.progress()
                        )
                        AboutEvent.Content -> binding.content.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Opens the link in an Activity with an ACTION_VIEW intent.
     */
    private fun openUrlInActivity(link: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        startActivity(intent)
    }
}
