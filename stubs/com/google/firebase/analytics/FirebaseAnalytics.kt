// Stand-in for Firebase Analytics (an outside service): events and user properties are written to
// the log under the tag "FirebaseAnalytics" while collection is enabled, and sent nowhere; the events
// logged (name and parameters) and the user properties set are also kept, as a console would show them.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {
    private var enabled = true
    val events: MutableList<Pair<String, Bundle?>> = java.util.Collections.synchronizedList(mutableListOf())
    val userProperties: MutableMap<String, String?> = java.util.Collections.synchronizedMap(mutableMapOf())

    fun setAnalyticsCollectionEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun setUserId(id: String?) {
        if (enabled) Log.i(TAG, "user id: $id")
        if (enabled) userProperties["userId"] = id
    }

    fun setUserProperty(name: String, value: String?) {
        if (enabled) Log.i(TAG, "user property $name: $value")
        if (enabled) userProperties[name] = value
    }

    fun logEvent(name: String, params: Bundle?) {
        if (enabled) Log.i(TAG, "event $name: ${params?.keySet()?.associateWith { params.get(it) }}")
        if (enabled) events += name to params
    }

    companion object {
        private const val TAG = "FirebaseAnalytics"
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
