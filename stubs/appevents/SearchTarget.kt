// Stand-in for the keyboard-apps SDK's event types (not published), under the names
// KeyboardAppEvent imports: the four kinds of event a keyboard app reports.
package appevents

class SearchTarget {
    interface UsageEvent
    interface ActivityEvent
    interface AnalyticsEvent
    interface MetricsEvent
}
