/*
 * Builds the scan-related dependencies: an IO dispatcher, a Retrofit-backed
 * WedgeDeploymentService, a WedgeDeploymentLoader and a CloudUploadService, plus the upload
 * service exposed again as a config uploader. The loader and the upload service both take a
 * WedgeDeploymentService. No method caches what it returns, so each call builds a new object and
 * any sharing depends on the caller.
 */
package app.di3

import kotlinx.coroutines.Dispatchers
import app.user.User
import app.user.UserRepository
import com.google.gson.Gson
import com.belritra.cloud.CloudUploadService
import com.belritra.cloud.UploadService
import config.service.ConfigService
import device.Device
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory as ApiConverterFactory
import kotlinx.coroutines.CoroutineDispatcher
import wedge3.ScanModeInitializer
import wedge3.WedgeDeploymentLoader
import wedge3.WedgeDeploymentService
import wedge3.WedgeDeploymentSource

class ScanServiceModule {
    /**
     * Returns the shared Dispatchers.IO pool for blocking work rather than creating a new
     * dispatcher.
     */
    fun provideAppScope(): CoroutineDispatcher = Dispatchers.IO

    fun provideScanRepository(
        wedgeDeploymentService: WedgeDeploymentService,
        userFactory: User.UserFactory,
        userService: UserRepository,
        configService: ConfigService,
        scanModeInitializer: ScanModeInitializer,
    ): WedgeDeploymentSource {
        return WedgeDeploymentLoader(
            wedgeDeploymentService = wedgeDeploymentService,
            userFactory = userFactory,
            scanModeInitializer = scanModeInitializer,
            userService = userService,
            configService = configService,
        )
    }

    /**
     * Each call builds a new Retrofit client. The RxJava2 adapter lets service methods return Rx
     * types, the given Gson converts JSON bodies, and relative paths resolve against the fixed
     * base URL.
     */
    fun provideWedgeDeploymentService(gson: Gson): WedgeDeploymentService {
        return Retrofit.Builder()
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(ApiConverterFactory.create(gson))
            .baseUrl("https://api.example")
            .build()
            .create(WedgeDeploymentService::class.java)
    }

    /**
     * Returns the given UploadService unchanged, exposed under the ConfigService.ConfigUploader type.
     */
    fun bindUploadService(uploadService: UploadService): ConfigService.ConfigUploader = uploadService

    /**
     * The upload service sends its requests through the same WedgeDeploymentService type that the
     * loader receives.
     */
    fun provideUploadService(
        wedgeDeploymentService: WedgeDeploymentService,
        device: Device,
    ): UploadService = CloudUploadService(wedgeDeploymentService, device)
}
