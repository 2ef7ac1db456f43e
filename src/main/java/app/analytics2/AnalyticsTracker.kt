/*
 * Sends app analytics to Firebase Analytics and errors to Firebase Crashlytics, acting as
 * subscription, event and error listener in one object. Subscription changes are cached in two
 * fields and pushed as user properties, together with the SDK version, both right away and before
 * every logged event. Each event is logged under its own name, with string parameters chosen by
 * its subtype. onError passes throwables straight to Crashlytics.
 */
package app.analytics2

import app.barcode2.SdkVersion
import bundle.BundleHolder
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

class AnalyticsTracker(
    private val analytics: FirebaseAnalytics,
    private val crashlytics: FirebaseCrashlytics,
    private val dataCaptureVersionProvider: SdkVersion
) : SubscriptionListener,
    EventHandler,
    ErrorListener {

    companion object {
        /**
         * Shared parameter key for an event's main count or value, always stored as a string.
         */
        private const val PARAM_VALUE = "value"
        private const val PROP_IS_TRIAL = "isTrial"
        private const val PROP_SDK_VERSION = "SDK_Version"
    }

    /**
     * Both fields stay null until onSubscriptionChanged runs, so earlier events send a null user
     * id and an isTrial of "unknown".
     */
    private var subscriptionId: Long? = null
    private var isTrial: Boolean? = null

    /**
     * Collection is switched on for both services as soon as the tracker is built.
     */
    init {
        analytics.setAnalyticsCollectionEnabled(true)
        crashlytics.setCrashlyticsCollectionEnabled(true)
    }

    /**
     * Re-sends the cached state on every call rather than only when it changes, so each logged
     * event is preceded by the latest user id, trial flag and SDK version.
     */
    private fun sendUserProperties() {
        analytics.setUserId(subscriptionId?.toString())
        analytics.setUserProperty(PROP_IS_TRIAL, trialToString(isTrial))
        analytics.setUserProperty(PROP_SDK_VERSION, dataCaptureVersionProvider.version)
    }

    /**
     * User property values are strings, so the three states map to "true", "false", and "unknown"
     * for null.
     */
    private fun trialToString(value: Boolean?) = when (value) {
        true -> "true"
        false -> "false"
        null -> "unknown"
    }

    override fun handleEvent(event: AppEvent) {
        sendUserProperties()
        val name = event.name

        val eventParams = BundleHolder()
        // Every parameter is put as a string, with counts converted by toString, so a count of 3
        // is sent as "3". Subtypes without a branch fall to else and are logged with no parameters
        // added.
        when (event) {
            is AppEvent.BarcodeScanned -> {
                eventParams.putString(PARAM_VALUE, event.count.toString())
                // list_mode is added only when listMode is not null.
                event.listMode?.let { eventParams.putString("list_mode", it.state) }
                eventParams.putString("trigger", event.trigger.name)
            }
            is AppEvent.EnterCount -> {
                eventParams.putString("order_code_loaded", event.listAvailability.availability)
            }
            is AppEvent.CountSuccess -> {
                eventParams.putString(PARAM_VALUE, event.numItemsCounted.toString())
                eventParams.putString("order_code_loaded", event.listAvailability.availability)
            }
            is AppEvent.EnterFind -> {
                eventParams.putString("list_mode", event.listType.name)
            }
            is AppEvent.FindListCreated -> {
                eventParams.putString(PARAM_VALUE, event.numItemsInList.toString())
            }
            is AppEvent.FindSuccess -> {
                eventParams.putString(PARAM_VALUE, event.numFoundItems.toString())
            }
            is AppEvent.HardwareBtnPressed -> {
                eventParams.putString("launched_mode", event.launchedMode.name)
            }
            is AppEvent.LabelScanned -> {
                eventParams.putString(PARAM_VALUE, event.count.toString())
            }
            is AppEvent.SwitchMode -> {
                eventParams.putString(PARAM_VALUE, event.mode)
            }
            is AppEvent.ItemRemovedFromList -> {
                eventParams.putString("data_mode", event.scanDataMode.name)
            }
            is AppEvent.ScanListView -> {
                eventParams.putString("data_mode", event.dataMode.name)
            }
            is AppEvent.ScanListCleared -> {
                eventParams.putString("data_mode", event.dataMode.name)
            }
            is AppEvent.ScanToCSVStarted -> {
                eventParams.putString("data_mode", event.scanDataMode.name)
            }
            is AppEvent.ScanToCSVComplete -> {
                eventParams.putString(PARAM_VALUE, event.barcodesCount.toString())
                eventParams.putString("data_mode", event.dataMode.name)
            }
            is AppEvent.KeyboardSizePortraitChanged -> {
                eventParams.putString(PARAM_VALUE, event.newSize)
            }
            is AppEvent.KeyboardSizeLandscapeChanged -> {
                eventParams.putString(PARAM_VALUE, event.newSize)
            }
            else -> {}
        }
        analytics.logEvent(name, eventParams.bundle)
    }

    /**
     * Stores the new state first so that sendUserProperties reads it, then pushes it without
     * waiting for the next event.
     */
    override fun onSubscriptionChanged(subscriptionId: Long?, isTrial: Boolean?) {
        this.subscriptionId = subscriptionId
        this.isTrial = isTrial
        sendUserProperties()
    }

    override fun onError(throwable: Throwable) {
        crashlytics.recordException(throwable)
    }
}
