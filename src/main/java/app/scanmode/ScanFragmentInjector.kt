/*
 * Caches one injector for the scan and config-validation fragments; getOrCreate returns the cached
 * one or builds it from the shared analytics factory and the global app component.
 */
package app.scanmode

import app.di.component.AnalyticsFactory
import app.injection.AppComponent
import com.belritra.scanning.scan.presentation.MainScanFragment
import configvalidation.presentation.ConfigValidationFragment

internal interface ScanFragmentInjector {
    fun inject(fragment: MainScanFragment)
    fun inject(fragment: ConfigValidationFragment)

    companion object {
        private var component: ScanFragmentInjector? = null

        fun getOrCreate(): ScanFragmentInjector = component ?: build()

        // Always builds a new component and caches it
        fun build(): ScanFragmentInjector = synchronized(this) {
            ScanComponent.scanComponentBuilder()
                .analyticsFactory(AnalyticsFactory.getInstance())
                .appComponent(AppComponent.globalComponent)
                .build()
                .also { component = it }
        }

        // Clears the cache under the same lock as build, so the next getOrCreate builds a fresh
        // component.
        fun reset() {
            synchronized(this) { component = null }
        }
    }
}
