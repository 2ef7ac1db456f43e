/*
 * Hosts the app's navigation and turns the MainViewModel's flows into screen changes, progress
 * visibility and snackbars. Each observer launches its own collector in lifecycleScope. Intents
 * reach the view model on creation and on every new intent, and the UI events they cause drive
 * navigation. A connection going idle or a Bluetooth connect opens the matching scanner screen,
 * and a one-shot back stack listener hides the shared progress indicator once that screen is on
 * top. Several handlers write to binding.connectionProgress, so whichever runs last sets its
 * visibility.
 */
package com.belritra.keyboardwedge.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import app.configuration.ConfigurationState
import app.databinding.ActivityMainBinding
import app.di2.NavigationTarget
import app.di2.ViewIds
import app.navigation2.NavigationViewModel
import app.phase2.ScanPhase
import app.snackbar.showSnackbar
import app.snackbar.showSnackbarWithResId
import pelnoto.connection.ConnectionState
import base.BaseActivity
import bluetooth.BluetoothConnectionState as BluetoothEvent
import com.belritra.express.pelnoto.scanner.presentation.ScannerFragment
import com.belritra.express.bluetooth.scanner.presentation.BluetoothScannerFragment
import com.belritra.jalsarel.main.domain.JalsaRelInputMode
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import strings.OverviewStrings
import permission.ui.PermissionFragment
import resources.ResourceResolver

class MainActivity : BaseActivity(), KoinComponent {
    private lateinit var binding: ActivityMainBinding
    lateinit var navigationViewModel: NavigationViewModel

    private val mainViewModel: MainViewModel by viewModels()
    private val snackbarHandler: ResourceResolver by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        installSplashScreen()
        super.onCreate(savedInstanceState)
        // The permission fragment is added only on first creation; after recreation the fragment
        // manager restores it, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(PermissionFragment(), null).commit()
        }

        // The nav controller can only be set once setContentView has placed the nav host in the
        // hierarchy, so it is attached below, after inflation.
        navigationViewModel = NavigationViewModel(activityComponent = navHost())
        binding = ActivityMainBinding.inflate(LayoutInflater.from(this))
        binding.executePendingBindings()
        setContentView(binding.root)

        navigationViewModel.setNavController(findNavController(ViewIds.navHostFragment))

        observeNavigation()
        observePelnoToConnectionState()
        observeBluetoothModePhase()
        observeBluetoothConnectionState()
        observeBluetoothConfigurationResult()
        observeBluetoothConnect()
        // All collectors are launched before the launching intent is handed to the view model.
        mainViewModel.handleInputData(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Navigation state is released after the base class has finished its own teardown.
        navigationViewModel.clear()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        mainViewModel.handleInputData(intent)
    }

    override fun onPause() {
        super.onPause()
        navigationViewModel.onPause()
    }

    override fun onResume() {
        super.onResume()
        navigationViewModel.onResume()
    }

    private fun observeNavigation() {
        lifecycleScope.launch {
            mainViewModel.uiState().collect { handleInputMode(it) }
        }
    }

    private fun observePelnoToConnectionState() {
        lifecycleScope.launch {
            mainViewModel.actionResults().collect { handleConnectionState(it) }
        }
    }

    /**
     * Error hides the progress indicator and shows a generic snackbar. Idle navigates to the
     * scanner. Connecting and Reconnecting show the indicator, and Disconnected hides it.
     */
    private fun handleConnectionState(it: ConnectionState) {
        when (it) {
            is ConnectionState.Error -> {
                binding.connectionProgress.visibility = View.GONE
                showSnackbar(binding.snackbarCoordinator, resourceResolver = snackbarHandler)
            }
            ConnectionState.Idle -> {
                attachScannerListener()
            }
            ConnectionState.Connecting, ConnectionState.Reconnecting -> {
                binding.connectionProgress.visibility = View.VISIBLE
            }
            ConnectionState.Disconnected -> {
                binding.connectionProgress.visibility = View.GONE
            }
            // Connected leaves the progress indicator as it is.
            ConnectionState.Connected -> Unit
        }
    }

    private fun observeBluetoothModePhase() {
        lifecycleScope.launch {
            mainViewModel.scanPhase().collect { handleProgressState(it) }
        }
    }

    private fun observeBluetoothConnectionState() {
        lifecycleScope.launch {
            mainViewModel.bluetoothConnectionEvents().collect { handleSnackbarEvent(it) }
        }
    }

    private fun observeBluetoothConfigurationResult() {
        lifecycleScope.launch {
            mainViewModel.connectionEvents().collect { handleMessageState(it) }
        }
    }

    private fun observeBluetoothConnect() {
        lifecycleScope.launch {
            // The flow's values are discarded; collecting it only keeps its upstream work running
            // for as long as lifecycleScope is active.
            mainViewModel.bluetoothConnect().collect()
        }
    }

    /**
     * The state is nullable; null and any unlisted state fall through to -1. For example,
     * ProjectDownloadFailed shows its string, while null shows nothing.
     */
    private fun handleMessageState(it: ConfigurationState?) {
        // -1 marks states that have no message to show
        val messageId = when (it) {
            ConfigurationState.ModeNotEnabled -> OverviewStrings.modeNotEnabled
            ConfigurationState.ConfigurationNotFound -> OverviewStrings.configurationNotFound
            ConfigurationState.ProjectDownloadFailed -> OverviewStrings.projectDownloadFailed
            else -> -1
        }
        if (messageId != -1) {
            showSnackbarWithResId(
                messageId,
                binding.snackbarCoordinator,
                snackbarHandler
            )
        }
    }

    /**
     * Only Failed and Connected are acted on; every other Bluetooth event is ignored.
     */
    private fun handleSnackbarEvent(it: BluetoothEvent) {
        when (it) {
            is BluetoothEvent.Failed -> showSnackbar(
                binding.snackbarCoordinator,
                resourceResolver = snackbarHandler
            )

            // A reconnect made from the open Bluetooth scanner (send again) stays on it.
            is BluetoothEvent.Connected -> if (!bluetoothScannerShown()) attachBluetoothListener()

            else -> Unit
        }
    }

    /**
     * The listener is registered before navigating so the back stack change caused by that
     * navigation reaches it. It removes itself the first time ScannerFragment is the last child
     * fragment, so it hides the progress indicator once. If the nav host is not found, navigation
     * still happens but nothing hides the indicator here.
     */
    private fun attachScannerListener() {
        val f = supportFragmentManager.findFragmentById(ViewIds.navHostFragment)
        val childFm = f?.childFragmentManager
        val backStackListener = object : FragmentManager.OnBackStackChangedListener {
            override fun onBackStackChanged() {
                val lastFragment = childFm?.fragments?.lastOrNull()
                if (lastFragment is ScannerFragment) {
                    binding.connectionProgress.visibility = View.GONE
                    childFm?.removeOnBackStackChangedListener(this)
                }
            }
        }

        if (childFm != null) {
            childFm.addOnBackStackChangedListener(backStackListener)
        }
        navigationViewModel.navigate(NavigationTarget.Scanner)
    }

    /**
     * True only when the nav host exists and its most recently added child fragment is the
     * Bluetooth scanner; a missing host or an empty fragment list gives false.
     */
    private fun bluetoothScannerShown(): Boolean =
        supportFragmentManager.findFragmentById(ViewIds.navHostFragment)?.childFragmentManager?.fragments?.lastOrNull() is BluetoothScannerFragment

    /**
     * Same one-shot listener pattern as attachScannerListener, but it waits for
     * BluetoothScannerFragment and navigates to the Bluetooth target.
     */
    private fun attachBluetoothListener() {
        val f = supportFragmentManager.findFragmentById(ViewIds.navHostFragment)
        val childFm = f?.childFragmentManager
        val backStackListener = object : FragmentManager.OnBackStackChangedListener {
            override fun onBackStackChanged() {
                val lastFragment = childFm?.fragments?.lastOrNull()
                if (lastFragment is BluetoothScannerFragment) {
                    binding.connectionProgress.visibility = View.GONE
                    childFm?.removeOnBackStackChangedListener(this)
                }
            }
        }

        if (childFm != null) {
            childFm.addOnBackStackChangedListener(backStackListener)
        }
        navigationViewModel.navigate(NavigationTarget.Bluetooth)
    }

    /**
     * The indicator is visible during the configuration and connection phases and hidden for any
     * other phase.
     */
    private fun handleProgressState(it: ScanPhase) {
        when (it) {
            is ScanPhase.ConfigurationPhase -> binding.connectionProgress.visibility = View.VISIBLE

            is ScanPhase.ConnectionPhase -> binding.connectionProgress.visibility = View.VISIBLE

            else -> binding.connectionProgress.visibility = View.GONE
        }
    }

    /**
     * Runs inside the uiState collector, so the next event is not handled until these navigation
     * calls return. NoOp returns to the main screen, and Dismissed leaves navigation unchanged.
     */
    private suspend fun handleInputMode(it: MainEvent) {
        when (it) {
            is MainEvent.InventoryCount -> {
                navigationViewModel.navigateToInventoryCount(it.countDeepLink)
            }

            is MainEvent.JalsaRel -> {
                // JalsaRel deep links always open in DEEP_LINK_LIST mode, together with the
                // event's link.
                navigationViewModel.navigateToJalsaRel(
                    JalsaRelInputMode.DEEP_LINK_LIST,
                    it.findDeepLink
                )
            }

            MainEvent.NoOp -> {
                navigationViewModel.navigateToMain()
            }

            is MainEvent.Dismissed -> Unit
        }
    }
}
