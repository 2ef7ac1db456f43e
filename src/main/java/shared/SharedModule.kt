package shared

import android.app.NotificationManager
import android.view.WindowManager
import app.floatingbutton.FloatingButtonController
import app.floatingbutton.FloatingButtonRepository
import app.floatingbutton.NotificationPermissionRepository
import app.floatingbutton.OverlayUseCase
import app.floatingbutton.PositionTracker
import app.floatingbutton.ServiceController
import app.notification.OverlayNotificationPresenter
import app.notification.OverlayPresenter
import app.overlay.OverlayConfigRepositoryImpl
import app.overlay.OverlayDataStoreProvider
import app.overlay.OverlayPermissionRepositoryImpl
import app.overlay.OverlayPositionRepositoryImpl
import app.overlay.OverlayServiceImpl
import app.overlay.PostNotificationsRepositoryImpl
import app.scanning.ForegroundAppTracker
import com.belritra.scanning.scan.presentation.ScanActivity
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/** The floating scan button: its use case, repositories, overlay service and presenters. */
object SharedModule {
    val module: Module = module {
        // One instance, so the requests it raises reach whoever collects them.
        singleOf(::OverlayUseCase)

        single { ForegroundAppTracker(get(), ScanActivity::class.qualifiedName) }

        singleOf(::OverlayPermissionRepositoryImpl) { bind<FloatingButtonController>() }

        singleOf(::OverlayServiceImpl) { bind<ServiceController>() }

        singleOf(::OverlayConfigRepositoryImpl) { bind<FloatingButtonRepository>() }

        singleOf(::OverlayDataStoreProvider)

        single<PositionTracker> {
            OverlayPositionRepositoryImpl(
                androidContext().getSystemService(WindowManager::class.java),
                get(),
            )
        }

        singleOf(::PostNotificationsRepositoryImpl) { bind<NotificationPermissionRepository>() }

        factory {
            OverlayNotificationPresenter(
                androidContext(),
                androidContext().getSystemService(NotificationManager::class.java),
                get(),
            )
        }

        factory {
            OverlayPresenter(
                androidContext(),
                androidContext().getSystemService(WindowManager::class.java),
                get(),
                get(),
            )
        }
    }
}
