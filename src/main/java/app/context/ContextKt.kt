/*
 * Provides Context extensions for Android device-protected storage, plus a dp-to-pixel conversion
 * that delegates to dp2px on resources.
 */
package app.context

import android.content.Context
import android.content.SharedPreferences

import co.quavinia.syremex.core.common.extensions.resources.dp2px

fun Context.getDeviceProtectedPreferences(name: String, mode: Int): SharedPreferences {
    val deviceContext = if (isDeviceProtectedStorage) {
        this
    } else {
        // Runs on every call made from a credential-protected context and first moves any
        // preferences file with this name; the returned success flag is ignored.
        createDeviceProtectedStorageContext().also {
            it.moveSharedPreferencesFrom(this, name)
        }
    }
    return deviceContext.getSharedPreferences(name, mode)
}

fun Context.dpToPx(dp: Float): Float = resources.dp2px(dp)

val Context.compatIsDeviceProtectedStorage: Boolean
    get() = isDeviceProtectedStorage

val Context.deviceContext: Context
    get() = if (isDeviceProtectedStorage) {
        this
    } else {
        createDeviceProtectedStorageContext()
    }
