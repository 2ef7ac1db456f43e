package base

import android.content.Context
import android.view.inputmethod.InputMethodManager
import app.appupdate.AppUpdateStateSource
import app.appupdate.AppUpdateUseCase
import app.appupdate.AppUpdateUseCaseImpl
import app.appupdate.AppVersionRepository
import app.appupdate.ConfigRefreshAction
import app.appupdate.ConfigRefresher
import app.appupdate.ConfigRepository
import app.appupdate.CurrentDateRepository
import app.appupdate.MdmRepository
import app.appupdate.MinimumSupportedVersionRepository
import app.appupdate.UpdateAvailabilityReader
import app.overview.OverviewViewModel
import app.overview.OverviewViewModelImpl
import app.platform.AppUpdateChecker
import app.platform.AppVersionProvider
import app.platform.DateFormatter
import app.platform.DownloadStarter
import app.platform.RestrictionsChecker
import app.platform.UserAccountProvider
import appupdate.AppUpdateViewModel
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import ime.InputMethodHelper
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * The home screen's view model, the app-update check that its card and the update gate share, and
 * the refresh of the current project that the main screen asks for on a plain start.
 */
object BaseModule {
    val module: Module = module {
        single<UpdateAvailabilityReader> { AppUpdateChecker(AppUpdateManagerFactory.create(androidContext())) }
        single<MinimumSupportedVersionRepository> { UserAccountProvider(get()) }
        single<AppVersionRepository> { AppVersionProvider(androidContext()) }
        single<MdmRepository> { RestrictionsChecker(get()) }
        single<CurrentDateRepository> { DateFormatter() }
        // One instance answers both sides, so the card sees the state the last check computed.
        single { AppUpdateUseCaseImpl(get(), get(), get(), get(), get()) } binds
            arrayOf(AppUpdateUseCase::class, AppUpdateStateSource::class)

        viewModelOf(::AppUpdateViewModel)

        single<ConfigRepository> { DownloadStarter(get(), get()) }
        single<ConfigRefreshAction> { ConfigRefresher(get()) }

        viewModel {
            val context = androidContext()
            OverviewViewModelImpl(
                inputMethodHelper = InputMethodHelper(
                    context,
                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager,
                ),
                configService = get(),
                userRepository = get(),
                mdmRepository = get(),
                appUpdateStateSource = get(),
                notificationPermissionRepository = get(),
                overlayPermissionController = get(),
                foregroundAppTracker = get(),
                messageController = get(),
                eventHandler = get(),
                resourceResolver = get(),
            )
        } bind OverviewViewModel::class
    }
}
