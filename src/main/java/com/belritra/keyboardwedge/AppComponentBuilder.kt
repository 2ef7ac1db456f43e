package com.belritra.keyboardwedge

import app.di2.AppComponent
import app.di2.SystemServicesModule
import ime.InputMethodHelper
import app.injection.AppComponent as InjectionComponent

/**
 * Builds the application's component over the app-wide injection component, written out by hand
 * from its modules. WedgeApplication has no injected fields, so inject has nothing to set.
 */
class AppComponentBuilder private constructor() {
    private lateinit var injectionComponent: InjectionComponent
    private var systemServicesModule = SystemServicesModule()

    fun injectionComponent(component: InjectionComponent) = apply { injectionComponent = component }

    fun systemServicesModule(module: SystemServicesModule) = apply { systemServicesModule = module }

    fun build(): AppComponent = Component(injectionComponent, systemServicesModule)

    private class Component(
        private val injection: InjectionComponent,
        private val systemServices: SystemServicesModule,
    ) : AppComponent {
        override fun getScanRepository() = injection.data

        override fun getNetworkConfig() = injection.api

        override fun getSessionManager() = injection.core

        override fun getDataRepository() = injection.analytics

        override fun getSyncService() = injection.scanner

        override fun getKeyboardWedgeHandler(): InputMethodHelper =
            systemServices.createKeyboardWedgeHandler(
                injection.context,
                systemServices.getInputMethodManager(injection.context),
            )

        override fun inject(application: WedgeApplication) = Unit
    }

    companion object {
        fun builder() = AppComponentBuilder()
    }
}
