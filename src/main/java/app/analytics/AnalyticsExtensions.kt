/*
 * Lazily creates one FirebaseAnalytics instance shared by all reads of the analytics property. The
 * volatile field and the second null check under the lock keep concurrent first reads from
 * creating two instances.
 */
package app.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import app.firebase.a_2
import app.firebase.b_2

@Volatile
private var instance: FirebaseAnalytics? = null
private val lock = Any()

val a_2.analytics: FirebaseAnalytics
    get() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = FirebaseAnalytics.getInstance(b_2.a(a_2.a).k())
                }
            }
        }
        return instance!!
    }
