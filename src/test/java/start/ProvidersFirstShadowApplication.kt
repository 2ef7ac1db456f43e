package start

import android.app.Application
import android.content.ContentProvider
import android.content.pm.PackageManager
import org.robolectric.Robolectric
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowApplication
import org.koin.core.context.stopKoin

/**
 * The host's part that Robolectric lacks (robolectric/robolectric#8461): Android creates the
 * manifest's content providers before Application.onCreate runs; this does the same when the
 * application's onCreate reaches Application.onCreate. Each test starts a new Application, as a new
 * process would, but Koin's global container outlives it in this JVM: it is stopped first. Set for
 * every test in robolectric.properties.
 */
@Implements(Application::class)
class ProvidersFirstShadowApplication : ShadowApplication() {
    @RealObject
    private lateinit var application: Application

    @Implementation
    protected fun onCreate() {
        stopKoin()
        val info = application.packageManager.getPackageInfo(application.packageName, PackageManager.GET_PROVIDERS)
        info.providers.orEmpty().forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
    }
}
