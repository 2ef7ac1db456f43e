// Stand-in for Firebase Analytics (an outside service): events and user properties are written to
// the log under the tag "FirebaseAnalytics" while collection is enabled, and sent nowhere.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {
    private var enabled = true

    fun setAnalyticsCollectionEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun setUserId(id: String?) {
        if (enabled) Log.i(TAG, "user id: $id")
    }

    fun setUserProperty(name: String, value: String?) {
        if (enabled) Log.i(TAG, "user property $name: $value")
    }

    fun logEvent(name: String, params: Bundle?) {
        if (enabled) Log.i(TAG, "event $name: ${params?.keySet()?.associateWith { params.get(it) }}")
    }

    companion object {
        private const val TAG = "FirebaseAnalytics"
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
