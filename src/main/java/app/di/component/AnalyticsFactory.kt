package app.di.component

import app.capture.DataCaptureContextProviders
import app.injection.AppComponent

/**
 * Hands out the capture-context providers of the app's three flows (logged in, log in, Barcode
 * Link), built once from the app component.
 */
interface AnalyticsFactory {
    fun getDataCaptureContextProviders(): DataCaptureContextProviders

    companion object {
        private val shared: AnalyticsFactory by lazy {
            AnalyticsComponent.builder().setAppModule(AppComponent.globalComponent).build()
        }

        @JvmStatic
        fun getInstance(): AnalyticsFactory = shared

        /** The same instance as [getInstance]. */
        @JvmStatic
        fun getComponent(): AnalyticsFactory = shared
    }
}
