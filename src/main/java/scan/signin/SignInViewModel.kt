/*
 * Drives a sign-in screen from scanned codes and a manual button. Scan strings flow from an
 * injected results flow into handleScanResult, which lets two input handlers claim them first.
 * Other URLs are either resolved as dynamic links or parsed directly as sign-in links, which yield
 * a base URL and uuid for a deployment load. An atomic flag blocks new scans while a sign-in runs.
 * Every failure goes into one error flow that shows a message and the button for five seconds.
 */
package scan.signin

import io.reactivex.subjects.PublishSubject

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import app.analytics2.AppEvent
import app.analytics2.EventHandler
import android.net.Uri
import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import base.BasePresenter
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.belritra.cloud.TrialExpiredHttpException
import config.service.ConfigService
import wedge3.WedgeDeploymentSource
import app.di2.ViewBinder
import app.input2.AppInputUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import patterns.SignInPatterns
import resources.ResourceResolver
import app.signin.ScanResultSource
import strings.OverviewStrings
import app.user.UserRepository
import io.reactivex.Completable
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class SignInViewModel(activityComponent: ViewBinder) : BasePresenter(),
    SignInViewModelContract,
    KoinComponent {

    // The UI elements and the ui data bindings
    override val uuid = ObservableField<String>()
    override val buttonVisibility = ObservableInt(View.GONE)
    override val progressVisibility = ObservableInt(View.GONE)
    override val errorMessage = ObservableField("") // The error message describing some error if any have occurred
    override val errorVisibility = ObservableInt(View.GONE) // If there are any errors on the sign in shown or not.

    /**
     * The scan and error handlers read these lateinit fields, so they must be assigned before the
     * first scan result or error is emitted, or access throws.
     */
    lateinit var resultHandler: UserRepository

    // The resourceResolver injected to get access to the strings
    lateinit var resourceResolver: ResourceResolver

    lateinit var downloadService: WedgeDeploymentSource

    lateinit var analytics: ConfigService

    /**
     * Runs the scan collector and the error display on a background dispatcher until clear()
     * cancels it.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    // Dependencies resolved lazily from the DI container
    private val scanConfigProvider: ScanResultSource by inject()
    private val barcodeHistory: AppInputUseCase by inject()
    private val keyboardWedgeService: EventHandler by inject()

    override val signUpEvent = PublishSubject.create<Unit>()
    override val signInEvent = PublishSubject.create<Unit>()
    /**
     * The extra buffer slot lets tryEmit succeed from plain callbacks without suspending; with no
     * collector, the value is dropped.
     */
    private val errorEvents = MutableSharedFlow<String>(extraBufferCapacity = 1)
    /**
     * Set from the start of a sign-in attempt until it fails; while set, scans that pass the two
     * input handlers are ignored without an error.
     */
    private val signInInProgress = AtomicBoolean(false)

    init {
        activityComponent.bindHome(this)
        observeScanResults()
        showErrorsOnUi()
    }

    private fun observeScanResults() {
        scanConfigProvider.results
            .onEach(::handleScanResult)
            .launchIn(scope)
    }

    private fun handleScanResult(scanResult: String) {
        // If either handler claims the scan, it is consumed here and no sign-in or error follows.
        if (barcodeHistory.tryPelnoTo(scanResult)) return
        if (barcodeHistory.tryBluetoothLink(scanResult)) return

        if (!signInInProgress.get()) {
            // Only strings that fully match the URL pattern reach link handling; anything else,
            // such as a plain product code, shows the invalid-code error.
            if (Regex(SignInPatterns.urlRegex()).matches(scanResult)) {
                handleUrlScan(scanResult)
            } else {
                emitError(resourceResolver.getString(OverviewStrings.invalidCodeError))
            }
        }
    }

    private fun handleUrlScan(scanResult: String) {
        // Dynamic links resolve asynchronously; runCatching only covers exceptions thrown while
        // starting that call, and then falls back to parsing the scanned string itself as a
        // sign-in link.
        if (SignInPatterns.dynamicLinkPattern().matcher(scanResult).matches()) {
            signInInProgress.set(true)
            kotlin.runCatching {
                handleScanUri(scanResult)
            }.onFailure {
                handleSignInLink(scanResult)
            }
        } else {
            handleSignInLink(scanResult)
        }
    }

    private fun handleSignInLink(scanResult: String) {
        val matcher = SignInPatterns.signInLinkPattern().matcher(scanResult)
        // At least two capture groups are required: group 1 becomes the base URL and group 2 the
        // uuid, and a null group becomes an empty string.
        if (matcher.matches() && matcher.groupCount() > 1) {
            val baseUrl = matcher.group(1) ?: ""
            val uuid = matcher.group(2) ?: ""

            signInWithUrl(baseUrl, uuid) {
                keyboardWedgeService.handleEvent(AppEvent.LoginScan)
            }
        } else {
            // Clearing the flag lets the next scan be processed again.
            signInInProgress.set(false)
            showThrowableError()
        }
    }

    private fun handleScanUri(scanResult: String) {
        // A resolved deep link is parsed like a directly scanned link; a missing link and a failed
        // lookup both end the attempt with the generic sign-in error.
        FirebaseDynamicLinks.getInstance().getDynamicLink(Uri.parse(scanResult))
            .addOnSuccessListener { linkData ->
                val deepLink = linkData?.link

                if (deepLink != null) {
                    handleSignInLink(deepLink.toString())
                } else {
                    signInInProgress.set(false)
                    showThrowableError()
                }
            }
            .addOnFailureListener {
                signInInProgress.set(false)
                showThrowableError()
            }
    }

    private fun showErrorsOnUi() {
        scope.launch {
            // collectLatest cancels the pending delay when a newer error arrives, so each new
            // message restarts the five-second window before the button is hidden.
            errorEvents.collectLatest { error ->
                errorMessage.set(error)
                buttonVisibility.set(View.VISIBLE)

                delay(5000)
                buttonVisibility.set(View.GONE)
            }
        }
    }

    private fun signInWithUrl(baseUrl: String, uuid: String, onSuccess: () -> Unit) {
        buttonVisibility.set(View.GONE)
        signInInProgress.set(true)

        progressVisibility.set(View.VISIBLE)
        // mergeWith completes only when both the load and the two-second delay complete, so
        // success is reported no sooner than two seconds after the start, while a load error
        // arrives at once.
        Completable.complete()
            .delay(2, TimeUnit.SECONDS)
            .let { timeout ->
                disposables.add(
                    downloadService.loadDeploymentByUuid(baseUrl, uuid, true)
                        .mergeWith(timeout)
                        .subscribe(
                            {
                                // Reports the caller's event (LoginScan or LoginManual) before the
                                // screen is told that sign-in succeeded.
                                onSuccess()
                                signInEvent.onNext(Unit)
                            },
                            { error ->
                                showThrowableError(error)
                                // Hiding progress and clearing the flag lets scans be accepted
                                // again after a failure.
                                progressVisibility.set(View.GONE)
                                signInInProgress.set(false)
                            }
                        )
                )
            }
    }

    private fun emitError(error: String) {
        errorEvents.tryEmit(error)
    }

    /**
     * A TrialExpiredHttpException selects the trial-expired message; any other throwable, or none,
     * selects the generic sign-in error.
     */
    private fun showThrowableError(throwable: Throwable? = null) {
        emitError(
            resourceResolver.getString(
                if (throwable is TrialExpiredHttpException) {
                    OverviewStrings.trialExpiredError
                } else {
                    OverviewStrings.signInError
                }
            )
        )
    }

    // Cancels the coroutines started by this view model
    override fun clear() {
        // After this, scan results and errors are no longer handled.
        scope.cancel()
    }

    /**
     * Signs into the app with the default sign in url.
     *
     * Uses the default url and the current uuid to sign into the app.
     */
    override fun signInWithDefaultUrl() {
        // signUpEvent fires before the sign-in starts, whatever its outcome.
        signUpEvent.onNext(Unit)
        errorVisibility.set(View.GONE)
        // Uses the fixed default base URL with the current uuid field, or an empty uuid if it is
        // unset; success reports LoginManual.
        signInWithUrl("https://ssl.provider.example", uuid.get() ?: "") { keyboardWedgeService.handleEvent(AppEvent.LoginManual) }
    }

    /**
     * Shows the error message.
     */
    override fun showErrorMessage() {
        // Only toggles visibility; the text comes from errorMessage, which the error flow keeps
        // updated.
        errorVisibility.set(View.VISIBLE)
    }

}
