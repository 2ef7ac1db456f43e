package common

import app.analytics2.AnalyticsTracker
import app.analytics2.ErrorListener
import app.analytics2.EventHandler
import app.analytics2.SubscriptionListener
import app.barcode2.SdkVersion
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.binds
import org.koin.dsl.module

/** The app-wide services: analytics, which also takes the subscription and the errors. */
object CommonModule {
    val module: Module = module {
        singleOf(::SdkVersion)
        single {
            AnalyticsTracker(FirebaseAnalytics.getInstance(androidContext()), FirebaseCrashlytics.getInstance(), get())
        } binds arrayOf(SubscriptionListener::class, EventHandler::class, ErrorListener::class)
    }
}
