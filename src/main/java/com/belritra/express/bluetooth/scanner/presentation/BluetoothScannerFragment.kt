/*
 * Hosts the main scan screen in Bluetooth mode. The lazily built MainScanFragmentFactory creates
 * every child fragment with MainScanMode.BLUETOOTH, and a Koin scope keyed by the BluetoothScope
 * id supplies the PhaseListener. On create, it sets the scanning phase and listens for the scan
 * fragment's result, turning an "exit" flag into back navigation. On destroy, it closes the scope.
 */
package com.belritra.express.bluetooth.scanner.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import wedge.AppListener as BluetoothScope
import app.phase2.PhaseListener
import app.phase2.ScanPhase
import bluetoothres.Layouts
import com.belritra.scanning.scan.presentation.MainScanMode
import org.koin.android.ext.android.getKoin
import org.koin.android.scope.AndroidScopeComponent
import org.koin.core.component.getScopeId
import org.koin.core.scope.Scope
import app.scan.MainScanFragmentFactory

class BluetoothScannerFragment : Fragment(), AndroidScopeComponent {

    private val fragmentFactory: FragmentFactory by lazy { MainScanFragmentFactory(MainScanMode.BLUETOOTH) }

    /**
     * The getter calls getOrCreateScope on every access, so each use returns the open scope for
     * that id, creating it first if none exists.
     */
    override val scope: Scope
        get() = getKoin().getOrCreateScope<BluetoothScope>(BluetoothScope.getScopeId())

    override fun onCreate(savedInstanceState: Bundle?) {
        // The child fragments are created by the factory, so it has to be set before restoring state
        childFragmentManager.fragmentFactory = fragmentFactory
        super.onCreate(savedInstanceState)
        // Bound to this fragment's lifecycle, so the listener is dropped once the fragment is
        // destroyed.
        childFragmentManager.setFragmentResultListener("MainScanFragment", this) { _, result ->
            if (result.getBoolean("exit")) {
                // Back handling goes through the activity's dispatcher, so any registered back
                // callback runs before the default behaviour.
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
        scope.get<PhaseListener>().setPhase(
            ScanPhase.ScanningPhase
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(Layouts.bluetoothScannerFragment, container, false)
    }

    override fun onDestroy() {
        // Releases the scope's instances before the fragment itself is torn down.
        scope.close()
        super.onDestroy()
    }
}
