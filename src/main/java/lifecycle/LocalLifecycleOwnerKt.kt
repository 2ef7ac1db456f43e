/*
 * Provides the LocalLifecycleOwner composition local by reflectively calling a getter on a Compose
 * UI class, with fallbacks that raise an error.
 */
package lifecycle

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.lifecycle.LifecycleOwner

// Reuses the Compose UI local when available and not deprecated; otherwise falls back to a local that fails on access.
public val LocalLifecycleOwner: ProvidableCompositionLocal<LifecycleOwner> =
    try {
        val cls =
            LifecycleOwner::class.java.classLoader!!.loadClass(
                "androidx.compose.ui.platform.AndroidCompositionLocals_androidKt",
            )
        val method = cls.getMethod("getLocalLifecycleOwner")
        val deprecatedAnnotation =
            method.annotations.find { it is Deprecated }
        // A deprecated getter yields null here, which routes to the outer fallback below.
        val instance = if (deprecatedAnnotation != null) null else method.invoke(null)

        instance as? ProvidableCompositionLocal<LifecycleOwner> ?: staticCompositionLocalOf {
            error("CompositionLocal LocalLifecycleOwner not present")
        }
    } catch (e: Throwable) {
        // Any throwable, such as a missing class or method, becomes null and takes the final
        // fallback.
        null
    } ?: staticCompositionLocalOf {
        error("CompositionLocal LocalLifecycleOwner not present")
    }
