/*
 * Turns a configuration deep link into a ConfigurationState published on a shared flow.
 * handleDeepLink first marks the configuration phase and parses the link as a WedgeQrCode. It then
 * either checks the bluetooth section of the current config, or downloads the project by its id
 * and checks afterwards. Every outcome passes through updateState, which sets the phase back to
 * idle and emits the result followed by null. The Rx download is bridged into the suspend call by
 * subscribeAndAwait, and its callbacks start follow-up work on a Main-dispatcher scope owned by
 * this class.
 */
package app.configuration

import app.analytics2.AppEvent
import app.analytics2.EventHandler
import app.phase2.PhaseListener
import app.phase2.ScanPhase
import app.user.UserRepository
import config.service.ConfigService
import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import wedge2.WedgeQrCode
import wedge3.WedgeDeploymentSource

class EnsureConfigurationUseCaseImpl(
    private val analytics: EventHandler,
    private val userService: UserRepository,
    private val configService: ConfigService,
    private val downloadService: WedgeDeploymentSource,
    private val writeBluetoothModePhase: PhaseListener
) : DeepLinkHandler {

    /**
     * Rx callbacks run outside the caller's coroutine, so work that follows a download is launched
     * here.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * There is no replay, so values emitted while nothing collects are dropped; the single extra
     * slot lets emit avoid suspending when a collector lags by one value.
     */
    private val state: MutableSharedFlow<ConfigurationState?> = MutableSharedFlow(extraBufferCapacity = 1)

    override fun getState(): MutableSharedFlow<ConfigurationState?> {
        return state
    }

    override suspend fun handleDeepLink(deepLink: String?) {
        writeBluetoothModePhase.setPhase(ScanPhase.ConfigurationPhase)

        val qr = deepLink?.let { WedgeQrCode.parse(it) }
        // A null link, an unparseable link or a code without a project id all end as
        // ConfigurationNotFound.
        if (qr == null || qr.projectId == null) {
            updateState(ConfigurationState.ConfigurationNotFound)
            return
        }

        val currentUser = userService.currentUser
        // The download is skipped only when the current user's id equals the project id.
        if (currentUser != null && currentUser.id == qr.projectId) {
            ensureConfiguration()
        } else {
            switchProject(qr.projectId)
        }
    }

    private suspend fun ensureConfiguration() {
        val config = configService.getConfig()

        val bluetooth = config?.bluetooth
        // A missing config or bluetooth section gives ConfigurationNotFound, and a present but
        // disabled section gives ModeNotEnabled.
        val result = when {
            bluetooth == null -> ConfigurationState.ConfigurationNotFound
            bluetooth.enabled -> ConfigurationState.ConfigurationObtained
            else -> ConfigurationState.ModeNotEnabled
        }
        updateState(result)
    }

    private suspend fun switchProject(uuid: String?) {
        // An empty id ends as ConfigurationNotFound without a download.
        if (!uuid.isNullOrEmpty()) {
            subscribeAndAwait(
                downloadService.loadDeploymentByUuid("https://ssl.belritra.com", uuid, true),
                {
                    analytics.handleEvent(AppEvent.ProjectSwitched)
                    // The configuration check runs after a 500 ms delay on the class scope, not in
                    // the Rx callback.
                    scope.launch {
                        delay(500L)
                        ensureConfiguration()
                    }
                },
                {
                    // emit suspends, so the failure is emitted from a launched coroutine.
                    scope.launch {
                        updateState(ConfigurationState.ProjectDownloadFailed)
                    }
                }
            )
        } else {
            updateState(ConfigurationState.ConfigurationNotFound)
        }
    }

    private suspend fun updateState(result: ConfigurationState?) {
        writeBluetoothModePhase.setPhase(ScanPhase.IdlePhase)
        getState().emit(result)
        // The trailing null follows every result, as getState documents.
        getState().emit(null)
    }

    /**
     * Subscribes to [completable] and suspends until it completes or fails,
     * then runs the matching callback.
     */
    private suspend fun subscribeAndAwait(
        completable: Completable,
        onCompleteAction: () -> Unit,
        onErrorAction: () -> Unit
    ) =
        suspendCancellableCoroutine<Unit> { continuation ->
            completable.subscribe(object : CompletableObserver {
                override fun onSubscribe(d: Disposable) {
                    // Cancelling the waiting coroutine disposes the download subscription.
                    continuation.invokeOnCancellation {
                        d.dispose()
                    }
                }

                override fun onComplete() {
                    // The caller resumes first, and the action then runs on whichever thread
                    // delivered completion.
                    continuation.resume(Unit)
                    onCompleteAction()
                }

                override fun onError(e: Throwable) {
                    // A failure also resumes normally, so it is reported only through
                    // onErrorAction.
                    continuation.resume(Unit)
                    onErrorAction()
                }
            })
        }

    companion object
}
