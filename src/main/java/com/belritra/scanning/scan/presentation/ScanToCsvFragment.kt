/*
 * Hosts the scan-to-CSV layout. Its child fragments are built by a factory fixed to SCAN_TO_CSV
 * mode. When a child posts a "MainScanFragment" result with exit set, the fragment navigates back.
 */
package com.belritra.scanning.scan.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.scan.MainScanFragmentFactory
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

internal class ScanToCsvFragment : Fragment() {

    /**
     * The factory is created on first access in onCreate, before super.onCreate restores any child
     * fragments.
     */
    private val scanConfig: Lazy<MainScanFragmentFactory> = lazy {
        MainScanFragmentFactory(
            mainScanMode = MainScanMode.SCAN_TO_CSV,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        childFragmentManager.fragmentFactory = scanConfig.value
        super.onCreate(savedInstanceState)

        // The listener is bound to this fragment's lifecycle. A missing "exit" key reads as false
        // and is ignored.
        childFragmentManager.setFragmentResultListener("MainScanFragment", this) { _, result ->
            if (result.getBoolean("exit")) {
                lifecycleScope.launch {
                    // Suspends once before navigating back.
                    yield()
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.f_scan_csv, container, false)
    }
}
