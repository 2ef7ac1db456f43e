// Stand-in for Firebase Crashlytics (an outside service): recorded exceptions are written to the
// log under the tag "FirebaseCrashlytics" while collection is enabled, and sent nowhere.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {
    private var enabled = true

    fun setCrashlyticsCollectionEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun recordException(throwable: Throwable) {
        if (enabled) Log.w("FirebaseCrashlytics", "non-fatal", throwable)
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
