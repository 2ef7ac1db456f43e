/*
 * Hosts the main scan Compose screen, handing it the view model, the capture zoom container and
 * the barcode count view. onCreate stores the mode in ScanModeHolder, then injects dependencies,
 * then calls super.onCreate, so the lateinit fields are set before later callbacks read them.
 * Start, resume, pause and stop are forwarded to the view model. Close events from the view model
 * become either a fragment result for a parent fragment or the end of the activity task. The
 * injector is reset only on real destruction, so the injected graph survives configuration
 * changes.
 */
package com.belritra.scanning.scan.presentation

import barcodecountview.BarcodeCountViewProvider
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import configvalidation.presentation.ConfigValidationFragment
import fragments.attachChild
import app.injection.ViewModelFactory
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.scan.MainScanViewModel
import app.scanmode.ScanFragmentInjector
import app.scanmode.ScanModeHolder
import app.scanner.ui.DataCaptureViewProvider
import app.scan.ui.ComposeMainScanScreen

internal class MainScanFragment(private val mode: MainScanMode) : Fragment() {

    /**
     * Filled by inject in onCreate; reading viewModel before then throws because the lazy delegate
     * calls this factory.
     */
    @Inject lateinit var viewModelFactory: ViewModelFactory
    @Inject lateinit var dataCaptureViewProvider: DataCaptureViewProvider
    @Inject lateinit var barcodeCountViewProvider: BarcodeCountViewProvider

    /**
     * Created lazily on first access, which comes after injection in onCreate.
     */
    private val viewModel: MainScanViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        ScanModeHolder.currentMode = mode
        ScanFragmentInjector.getOrCreate().inject(this)
        super.onCreate(savedInstanceState)
        attachChild(ConfigValidationFragment())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition with the view lifecycle rather than on detach, so it lives as
        // long as the fragment view.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
        // Called here because viewLifecycleOwner exists only once the view is being created.
        observeClose()
        setContent {
            ComposeMainScanScreen(
                viewModel,
                dataCaptureViewProvider.zoomContainer,
                barcodeCountViewProvider.provideView(),
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Skips the reset during rotation so the recreated fragment reuses the same injector;
        // otherwise the next getOrCreate builds a new one.
        if (!requireActivity().isChangingConfigurations) ScanFragmentInjector.reset()
    }

    override fun onPause() {
        super.onPause()
        // Each forwarded callback runs after super, once the fragment itself has changed state.
        viewModel.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onStart() {
        super.onStart()
        viewModel.onStart()
    }

    override fun onStop() {
        super.onStop()
        viewModel.onStop()
    }

    private fun observeClose() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection continues while the view is at least CREATED, so close events are still
            // handled while stopped and end when the view is destroyed.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.closeEvents.collect {
                    // Report the exit to the hosting fragment, or close the task when hosted by an activity.
                    if (parentFragment != null) {
                        // A parent must listen on the "MainScanFragment" key; the bundle always
                        // carries exit = true.
                        setFragmentResult(
                            "MainScanFragment",
                            bundleOf("exit" to true),
                        )
                    } else {
                        requireActivity().finishAndRemoveTask()
                    }
                }
            }
        }
    }

    companion object
}
