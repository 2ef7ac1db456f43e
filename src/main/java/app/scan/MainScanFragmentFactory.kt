/*
 * Lets the fragment manager build MainScanFragment with a constructor argument. A plain
 * no-argument instantiation cannot do that. Every other class name goes to the default behavior.
 */
package app.scan

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.belritra.scanning.scan.presentation.MainScanFragment
import com.belritra.scanning.scan.presentation.MainScanMode

/**
 * A [FragmentFactory] that instantiates [MainScanFragment] with the given [mainScanMode].
 */
internal class MainScanFragmentFactory(private val mainScanMode: MainScanMode) : FragmentFactory() {

    private fun createMainScanFragment(): MainScanFragment {
        return MainScanFragment(mainScanMode)
    }

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        // The match is on the fully qualified class name. A recreated MainScanFragment gets this
        // factory's mode.
        if (className == MainScanFragment::class.java.name) {
            return createMainScanFragment()
        }

        // Falls back to the default reflective no-argument creation.
        return super.instantiate(classLoader, className)
    }
}
