// Stand-in for Firebase Crashlytics (an outside service): recorded exceptions are written to the
// log under the tag "FirebaseCrashlytics" while collection is enabled, and sent nowhere; the reports are
// also kept, as the console would list them.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {
    private var enabled = true
    val reports: MutableList<Throwable> = java.util.Collections.synchronizedList(mutableListOf())

    fun setCrashlyticsCollectionEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun recordException(throwable: Throwable) {
        if (enabled) Log.w("FirebaseCrashlytics", "non-fatal", throwable)
        if (enabled) reports += throwable
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
