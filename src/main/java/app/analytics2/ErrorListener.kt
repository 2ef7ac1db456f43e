/*
 * Callback for reporting a throwable; AnalyticsTracker forwards each one to Crashlytics.
 */
package app.analytics2

interface ErrorListener {
    fun onError(throwable: Throwable)
}
