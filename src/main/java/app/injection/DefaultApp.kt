package app.injection

import android.content.Context
import app.di3.ScanServiceModule
import app.user.UserRepository
import com.google.gson.Gson
import config.service.ConfigService
import device.Device
import di.config.ConfigProviders
import repository.RepositoryModule
import resources.ResourceResolver
import storage.StorageModule
import ui.toast.ScreenMetrics
import wedge3.ScanModeInitializer
import wedge3.WedgeDeploymentSource

/**
 * The app-wide component, written out by hand from its modules: each member is built once, on
 * first use, from the providers of the modules given to the builder.
 */
class DefaultApp private constructor(
    private val appModule: AppModule,
    private val configProviders: ConfigProviders,
    private val repositoryModule: RepositoryModule,
    private val storageModule: StorageModule,
    private val scanServiceModule: ScanServiceModule,
) : AppComponent {
    override val context: Context get() = appModule.provideContext()
    override val gson: Gson by lazy { appModule.provideGson() }
    private val lenientGson: Gson by lazy { appModule.provideLenientGson() }
    override val analytics: ResourceResolver by lazy { repositoryModule.provideResourceResolver(context) }
    override val scanner: ScreenMetrics by lazy { storageModule.provideScreenMetrics(context) }
    private val userFactory by lazy { repositoryModule.provideUserFactory(gson) }
    override val data: UserRepository by lazy {
        repositoryModule.provideUserRepository(
            storageModule.provideUserStore(appModule.createDatabaseHelper(), gson, userFactory),
        )
    }
    private val deploymentService by lazy { scanServiceModule.provideWedgeDeploymentService(gson) }
    private val configCodec by lazy { configProviders.createConfigFactory(analytics, gson, lenientGson) }
    override val core: ConfigService by lazy {
        configProviders.createConfigController(
            configCodec,
            configProviders.createConfigStore(appModule.createDatabaseHelper(), gson, configCodec),
            data,
            scanServiceModule.bindUploadService(scanServiceModule.provideUploadService(deploymentService, Device())),
        )
    }
    override val api: WedgeDeploymentSource by lazy {
        scanServiceModule.provideScanRepository(
            deploymentService,
            userFactory,
            data,
            core,
            ScanModeInitializer(core, scanServiceModule.provideAppScope()),
        )
    }

    class Builder internal constructor() {
        private var appModule: AppModule? = null
        private var configProviders = ConfigProviders()
        private var repositoryModule = RepositoryModule()
        private var storageModule = StorageModule()
        private var scanServiceModule = ScanServiceModule()

        internal fun appModule(module: AppModule) = apply { appModule = module }

        fun configProviders(module: ConfigProviders) = apply { configProviders = module }

        fun repositoryModule(module: RepositoryModule) = apply { repositoryModule = module }

        fun storageModule(module: StorageModule) = apply { storageModule = module }

        fun scanServiceModule(module: ScanServiceModule) = apply { scanServiceModule = module }

        fun build(): AppComponent =
            DefaultApp(
                checkNotNull(appModule) { "AppModule must be set" },
                configProviders,
                repositoryModule,
                storageModule,
                scanServiceModule,
            )
    }

    companion object {
        fun builder(): Builder = Builder()
    }
}
