/*
 * Hosts the main scan screen in barcode-link mode. Its child fragments come from a
 * MainScanFragmentFactory built with MainScanMode.BARCODE_LINK, and a Koin scope keyed by the
 * PelnoToScope id provides the PhaseHolder. On create, it sets Choice.ChoiceThree as the phase and
 * maps an "exit" result from the scan fragment to back navigation. On destroy, it closes the
 * scope.
 */
package com.belritra.express.pelnoto.scanner.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import core.CoreScope as PelnoToScope
import barcodelinkres.Layouts
import choice.Choice
import com.belritra.scanning.scan.presentation.MainScanMode
import org.koin.android.ext.android.getKoin
import org.koin.android.scope.AndroidScopeComponent
import org.koin.core.component.getScopeId
import org.koin.core.scope.Scope
import app.phase.PhaseHolder
import app.scan.MainScanFragmentFactory

class ScannerFragment : Fragment(), AndroidScopeComponent {

    private val fragmentFactory: FragmentFactory by lazy { MainScanFragmentFactory(MainScanMode.BARCODE_LINK) }

    /**
     * A fresh getOrCreateScope lookup runs on each access, returning the scope open under that id.
     */
    override val scope: Scope
        get() = getKoin().getOrCreateScope<PelnoToScope>(PelnoToScope.getScopeId())

    override fun onCreate(savedInstanceState: Bundle?) {
        // The child fragments are created by the factory, so it has to be set before restoring state
        childFragmentManager.fragmentFactory = fragmentFactory
        super.onCreate(savedInstanceState)
        // Bound to this fragment's lifecycle, so the listener is dropped once the fragment is
        // destroyed.
        childFragmentManager.setFragmentResultListener("MainScanFragment", this) { _, result ->
            if (result.getBoolean("exit")) {
                // Delegates to the activity's back dispatcher, so registered callbacks decide how
                // the screen is left.
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
        scope.get<PhaseHolder>().setPhase(
            Choice.ChoiceThree
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(Layouts.scannerFragment, container, false)
    }

    override fun onDestroy() {
        // Closed before super.onDestroy so the scoped instances are released with this fragment.
        scope.close()
        super.onDestroy()
    }
}
