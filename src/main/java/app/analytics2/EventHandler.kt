/*
 * Callback taking each AppEvent; AnalyticsTracker logs it to Firebase Analytics.
 */
package app.analytics2

interface EventHandler {
    fun handleEvent(event: AppEvent)
}
