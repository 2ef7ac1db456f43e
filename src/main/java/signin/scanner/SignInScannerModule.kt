package signin.scanner

import app.di.component.AppModule as CaptureContextModule
import app.di2.Singleton
import app.signin.ScanResultSource
import app.signin.SignInScanResults
import app.signin.SignInScannerRepository
import app.signin.SignInScannerRepositoryImpl
import app.signin.SignInScannerResultWriter
import app.signin.SignInScannerUseCase
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.viewModelOf
import org.koin.core.module.dsl.withOptions
import org.koin.dsl.module

/**
 * The sign-in scanner: its results reach the sign-in screen's view model through one app-wide
 * hand-over; the camera, view factory and view model live in the scanner fragment's scope.
 */
val signInScannerModule = module {
    single { SignInScanResults() } withOptions {
        bind<ScanResultSource>()
        bind<SignInScannerResultWriter>()
    }
    scope<Singleton> {
        // The sign-in flow's capture context, built as the capture-context component builds it
        // (its set of all three flows needs the Barcode Link session's licence key holder).
        scoped<SignInScannerRepository> {
            SignInScannerRepositoryImpl(CaptureContextModule().getTelemetry())
        }
        scoped { SignInScannerUseCase(get(), get()) }
        scoped { SignInScannerViewFactory(get(), get()) }
        viewModelOf(::SignInScannerViewModel)
    }
}
