/*
 * Declares the app-wide dependencies (user data, config, resources, Gson, context and others) and
 * builds the one shared component that supplies them. initialize passes the application context
 * and the config, repository, storage and scan-service modules to the DefaultApp builder, and
 * stores the result in globalComponent.
 */
package app.injection

import android.content.Context
import app.user.UserRepository
import com.google.gson.Gson
import config.service.ConfigService
import di.config.ConfigProviders
import app.di3.ScanServiceModule
import repository.RepositoryModule
import resources.ResourceResolver
import storage.StorageModule
import ui.toast.ScreenMetrics
import wedge3.WedgeDeploymentSource

interface AppComponent {
    val data: UserRepository
    val api: WedgeDeploymentSource
    val core: ConfigService
    val scanner: ScreenMetrics
    val analytics: ResourceResolver
    val gson: Gson
    val context: Context

    companion object {
        /**
         * This is lateinit, so reading it before initialize has run throws
         * UninitializedPropertyAccessException.
         */
        lateinit var globalComponent: AppComponent

        /**
         * Each call builds a new component and replaces the stored one.
         */
        fun initialize(context: Context) {
            globalComponent =
                DefaultApp
                    .builder()
                    .appModule(AppModule(context.applicationContext))
                    .configProviders(ConfigProviders())
                    .repositoryModule(RepositoryModule())
                    .storageModule(StorageModule())
                    .scanServiceModule(ScanServiceModule())
                    .build()
        }
    }
}
