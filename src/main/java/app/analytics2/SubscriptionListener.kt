/*
 * Callback for subscription id and trial flag changes, either of which may be null.
 */
package app.analytics2

interface SubscriptionListener {
    fun onSubscriptionChanged(subscriptionId: Long?, isTrial: Boolean?)
}
