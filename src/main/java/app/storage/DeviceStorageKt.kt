/*
 * Returns a context backed by device-protected storage, or this context if it already is one.
 */
package app.storage

import android.content.Context

fun Context.deviceProtectedContext(): Context {
    return when {
        isDeviceProtectedStorage -> this
        else -> createDeviceProtectedStorageContext()
    }
}
