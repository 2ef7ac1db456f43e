/*
 * Hosts the settings Compose UI and turns view model events into navigation. Both the view model
 * and the fragment's Koin scope come from one settings scope, which is found by a fixed ID and
 * closed in onDestroy. Events are collected while the view lifecycle is at least CREATED. Three
 * events become nav-graph actions and one starts the licenses activity.
 */
package com.belritra.keyboardwedge.ui.settings.presentation

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import di.SettingsScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.getKoinScope
import org.koin.android.scope.AndroidScopeComponent
import org.koin.core.component.getScopeId
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import ui.settings.SettingsNavGraph
import strings.OverviewStrings

class SettingsFragment : Fragment(), AndroidScopeComponent {

    /**
     * Resolved once, on first use, from this fragment's scope, so it lives as long as the settings
     * scope.
     */
    private val viewModel: SettingsViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get(SettingsViewModel::class, null, null)
    }

    // Reuses the settings scope when it is already open, otherwise creates it.
    override val scope: Scope get() {
        val koin = getKoin()
        val scopeId = SettingsScope.getScopeId()
        val qualifier = TypeQualifier(SettingsScope::class)
        // The ID is fixed, so repeated reads and other instances reuse the same open scope instead
        // of creating duplicates.
        return koin.getScopeOrNull(scopeId) ?: koin.createScope(scopeId, qualifier, null)
    }

    private fun openLicenses() {
        // The title is set before the activity starts so the licenses screen shows it.
        OssLicensesMenuActivity.setActivityTitle(getString(OverviewStrings.acknowledgementsTitle))
        startActivity(Intent(requireContext(), OssLicensesMenuActivity::class.java))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext())
        .apply {
            // The composition is disposed when the fragment's view is destroyed, not when the
            // fragment itself is.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                // The back callback forwards to the activity's dispatcher, which runs registered
                // callbacks or finishes the activity.
                SettingsNavGraph(viewModel, { requireActivity().onBackPressedDispatcher.onBackPressed() })
            }
        }

    override fun onDestroy() {
        // After closing, the next read of scope creates a fresh one, and with it a new view model.
        super.onDestroy()
        // Goes through scope, which creates a scope if none is open, then closes it.
        scope.close()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // CREATED keeps collection running while the view is stopped, until the view is
            // destroyed.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.eventFlow.collect { event ->
                    val navController = findNavController()
                    // The when has no else, so a new SettingsEvent subtype fails to compile until
                    // it gets a branch.
                    when (event) {
                        SettingsEvent.NavigateToHome ->
                            navController.navigate(SettingsNavigation.homeDirection())

                        SettingsEvent.NavigateToSignIn ->
                            navController.navigate(SettingsNavigation.signInDirection())

                        SettingsEvent.NavigateToTnC ->
                            navController.navigate(SettingsNavigation.termsDirection())

                        // This is the only event that leaves the nav graph; it starts a separate
                        // activity.
                        SettingsEvent.NavigateToAcknowledgement ->
                            openLicenses()
                    }
                }
            }
        }
    }
}
