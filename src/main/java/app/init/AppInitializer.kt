package app.init

import android.content.Context
import android.util.Log
import io.reactivex.plugins.RxJavaPlugins

/**
 * App-wide set-up the keyboard needs before its graph is built: errors that its background work
 * reports after nobody listens any more are logged instead of ending the input method.
 */
object AppInitializer {
    fun initialize(context: Context) {
        if (RxJavaPlugins.getErrorHandler() == null) {
            RxJavaPlugins.setErrorHandler { Log.w("Syremex", "Late background error", it) }
        }
    }
}
