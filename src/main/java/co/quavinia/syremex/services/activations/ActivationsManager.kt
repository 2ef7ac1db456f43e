/*
 * Runs license activation checks and reports each outcome through caller-supplied callbacks.
 * Credentials and a version go through onConfigurationChanged, which reloads the stored state for
 * new credentials and, if credentials or version changed, calls performActivationIfNeeded. That
 * method settles known packages, checks that are not yet due and empty credentials locally.
 * Otherwise it fetches a result on the IO scheduler and passes it to onUpdate or onUpdateError on
 * the main thread. The updating flag allows only one request at a time, and a credential change
 * disposes the pending subscription.
 */
package co.quavinia.syremex.services.activations

import io.reactivex.disposables.Disposable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import activation.client.ActivationClient
import activation.client.ActivationManager
import activation.client.ActivationNetworkState
import activation.client.ActivationStorage
import activation.client.ActivationValidator
import activation.client.InvalidResult
import activation.client.UnknownResult
import activation.client.ValidResult
import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import android.util.Log
import co.quavinia.syremex.services.activations.models.ActivationCredentials
import co.quavinia.syremex.services.activations.models.ActivationStatus
import co.quavinia.syremex.services.time.DefaultTimeProvider
import java.io.IOException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException

class ActivationsManager(
  context: Context,
  initialStatus: ActivationStatus,
  retryWaitTimeWhenValid: Long
) {

  private val packageName: String = context.packageName
  /**
   * Built from the package name and the device's ANDROID_ID; the lint suppression covers reading
   * that hardware identifier.
   */
  @SuppressLint("HardwareIds") private val requestManager = ActivationClient(
    packageName,
    Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
  )
  private val whitelistManager = ActivationValidator
  private val statusManager = ActivationManager(
    initialStatus = initialStatus,
    refreshIntervalMillis = retryWaitTimeWhenValid,
    activationsStorage = ActivationStorage(context),
    timeProvider = DefaultTimeProvider()
  )
  private var licenseVersion = "0"
  private var activationChangedCallback: (() -> Unit)? = null
  private var activationUnknownCallback: (() -> Unit)? = null
  private var activationUnchangedCallback: (() -> Unit)? = null
  /**
   * Starts already disposed, so calling dispose() before any request is a no-op.
   */
  private var disposable: Disposable = Disposables.disposed()
  /**
   * Set just before a request is subscribed and cleared at the end of onUpdate or onUpdateError.
   */
  private var updating = false

  fun getActivationStatus(): ActivationStatus {
    return statusManager.status
  }

  fun initialize(
    activationCredentials: ActivationCredentials,
    version: String?,
    activationChangedCallback: () -> Unit,
    activationUnknownCallback: (() -> Unit)? = null,
    activationUnchangedCallback: (() -> Unit)? = null
  ) {
    // Credentials are applied before onConfigurationChanged runs, so that call sees them as
    // unchanged. A check then starts only if version differs from licenseVersion (initially "0").
    updateLicenseCredentials(activationCredentials)
    this.activationChangedCallback = activationChangedCallback
    this.activationUnknownCallback = activationUnknownCallback
    this.activationUnchangedCallback = activationUnchangedCallback
    onConfigurationChanged(activationCredentials, version)
  }

  fun onConfigurationChanged(
    activationCredentials: ActivationCredentials,
    version: String?
  ) {
    val changedLicense = updateLicenseCredentials(activationCredentials)
    // A null version never equals "0", so each call with a null version runs the check path again.
    if (changedLicense || licenseVersion != version) {
      licenseVersion = version ?: "0"
      performActivationIfNeeded()
    }
  }

  fun performActivationIfNeeded() {
    if (updating) {
      return
    }
    val credentials = statusManager.credentials
    // A recognised package gets all features without a network request; the boolean result picks
    // which callback fires.
    if (whitelistManager.isKnownPackage(credentials, packageName)) {
      if (statusManager.grantAllFeatures()) {
        activationChangedCallback?.invoke()
      } else {
        activationUnchangedCallback?.invoke()
      }
      Log.i(TAG, "Keyboard license valid (aid:$packageName)")
      return
    }
    if (!statusManager.isCheckDue()) {
      activationUnchangedCallback?.invoke()
      return
    }
    // Either an empty key or an empty secret counts as empty, so no request is sent and the status
    // is invalidated.
    if (statusManager.credentials.isEmptyCredentials()) {
      if (statusManager.invalidate()) {
        activationChangedCallback?.invoke()
      } else {
        activationUnchangedCallback?.invoke()
      }
      Log.e(TAG, "Keyboard license not valid: empty")
      return
    }
    updating = true
    // Request on the IO scheduler, deliver the result on the main thread
    disposable = Single.fromCallable { requestActivation() }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::onUpdate, this::onUpdateError)
  }

  @Throws(IOException::class, InvalidKeyException::class, NoSuchAlgorithmException::class)
  private fun requestActivation(): ActivationNetworkState {
    return requestManager.requestActivation(statusManager.credentials, licenseVersion)
  }

  fun onUpdate(networkState: ActivationNetworkState) {
    // The boolean from applyResult, not the result's type, decides which callback fires. The when
    // only logs.
    val notifyChange = statusManager.applyResult(networkState)
    when (networkState) {
      is ValidResult ->
        Log.i(TAG, "Keyboard license valid " +
            "(cid:${networkState.response.cid}, rid:${networkState.response.rid})")
      is InvalidResult -> Log.e(TAG, "Keyboard license not valid: ${networkState.message}")
      is UnknownResult -> Log.e(TAG, "Keyboard license unknown: ${networkState.message}")
    }
    if (notifyChange) {
      activationChangedCallback?.invoke()
    } else {
      activationUnchangedCallback?.invoke()
    }
    // Cleared after the callbacks run, so a performActivationIfNeeded call made inside a callback
    // returns at the updating guard.
    updating = false
  }

  fun onUpdateError(throwable: Throwable) {
    // The next check is rescheduled before the unknown callback runs, so a retry started from that
    // callback may find the check not yet due.
    statusManager.scheduleNextCheck()
    Log.w(TAG, "Keyboard license unable to verify: ${throwable.message ?: throwable.toString()}")
    activationUnknownCallback?.invoke()
    updating = false
  }

  /**
   * Returns true only when the credentials differ by key or secret. On a change, status and
   * next-check time come from storage for those credentials, or fall back to the initial status
   * and the current time.
   */
  private fun updateLicenseCredentials(activationCredentials: ActivationCredentials): Boolean {
    var licenseUpdated = false
    if (activationCredentials != statusManager.credentials) {
      licenseUpdated = true
      statusManager.credentials = activationCredentials
      val networkState = statusManager.storage.load(activationCredentials)
      if (networkState != null) {
        statusManager.status = ActivationStatus.Valid(networkState.capabilities.toSet())
        statusManager.nextCheckTime = networkState.nextUpdate
      } else {
        statusManager.status = statusManager.initialStatus
        statusManager.nextCheckTime = statusManager.timeProvider.getCurrentTime()
      }
    }
    if (licenseUpdated) {
      // Drops any in-flight request so a result for the old credentials is not applied.
      disposable.dispose()
    }
    return licenseUpdated
  }

  companion object {
    private const val TAG = "SyremexSDK"
  }
}
