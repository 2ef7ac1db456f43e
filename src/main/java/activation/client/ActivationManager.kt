/*
 * Keeps the current activation status and decides when the next check is due. applyResult folds a
 * network outcome into status, the stored activation and nextCheckTime. scheduleNextCheck then
 * pushes that time back only when the status is valid and a stored activation exists, and
 * isCheckDue compares the current time against it. Each method that sets status returns whether
 * the value changed, compared with !=.
 */
package activation.client

import co.quavinia.syremex.services.activations.models.ActivationCredentials
import co.quavinia.syremex.services.activations.models.ActivationResponse
import co.quavinia.syremex.services.activations.models.ActivationStatus
import co.quavinia.syremex.services.activations.models.ValidActivationDomain
import co.quavinia.syremex.services.time.DefaultTimeProvider
import co.quavinia.syremex.services.time.TimeProvider

class ActivationManager(
    initialStatus: ActivationStatus,
    private val refreshIntervalMillis: Long,
    activationsStorage: ActivationStore,
    timeProvider: DefaultTimeProvider
) {
    val initialStatus: ActivationStatus = initialStatus

    val storage: ActivationStore = activationsStorage
    val timeProvider: TimeProvider = timeProvider

    var status: ActivationStatus = initialStatus
    var credentials: ActivationCredentials = ActivationCredentials.emptyCredentials()
    /**
     * Starting at construction time makes isCheckDue return true on its first call.
     */
    var nextCheckTime: Long = timeProvider.getCurrentTime()

    /**
     * The property credentials already produces a JVM getter named getCredentials, so this method
     * is renamed on the JVM to avoid the signature clash.
     */
    @JvmName("credentialsValue")
    fun getCredentials():ActivationCredentials{
        return credentials
    }

    fun grantAllFeatures(): Boolean {
        val oldStatus = status
        status = ActivationStatus.Valid(ActivationResponse.Capability.allFeaturesUnlocked)
        return oldStatus != status
    }

    fun invalidate(): Boolean {
        val oldStatus = status
        status = ActivationStatus.Invalid
        return oldStatus != status
    }

    fun applyResult(activationState: ActivationNetworkState): Boolean {
        val oldStatus = status
        // This local shadows the field and is written back only after storage has been updated.
        // Example: current time 1000 with validFor 500 stores and schedules 1500.
        var nextCheckTime = timeProvider.getCurrentTime()
        when (activationState) {
            is ValidResult -> {
                nextCheckTime += activationState.response.validFor
                status = ActivationStatus.Valid(activationState.response.capabilities.toSet())
                storage.delete(credentials)
                storage.save(credentials, ValidActivationDomain(activationState.response.capabilities.toSet(), nextCheckTime))
            }
            else -> {
                // Any outcome other than ValidResult, including UnknownResult, marks the
                // activation invalid and drops the stored entry.
                status = ActivationStatus.Invalid
                storage.delete(credentials)
            }
        }

        this.nextCheckTime = nextCheckTime
        return oldStatus != status
    }

    fun scheduleNextCheck() {
        nextCheckTime = if (status is ActivationStatus.Valid && storage.load(credentials) != null) {
            // Valid status with a stored activation: check again after the refresh interval
            timeProvider.getCurrentTime() + refreshIntervalMillis
        } else {
            // Otherwise the activation is checked again right away
            timeProvider.getCurrentTime()
        }
    }

    fun isCheckDue(): Boolean {
        val currentTime = timeProvider.getCurrentTime()
        return currentTime >= nextCheckTime
    }
}
