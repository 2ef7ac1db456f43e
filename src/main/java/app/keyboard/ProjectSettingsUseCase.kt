/*
 * Holds project-related settings state as four StateFlows: the stored users, a name-and-version
 * snapshot, and the progress of save and of sync. Save and sync each set their state to
 * InProgress, subscribe to a Completable from the deployment source, and suspend until it
 * terminates. The completion observer then resumes the caller and runs a callback that writes the
 * final state. The user list is re-read from the repository after removal, refresh and successful
 * sync. Failures never throw to the caller; they appear only in the state flows, plus a
 * main-screen message for a failed save.
 */
package app.keyboard

import io.reactivex.CompletableObserver
import io.reactivex.CompletableSource
import io.reactivex.disposables.Disposable

import app.analytics2.AppEvent
import app.analytics2.EventHandler
import app.barcode2.SdkVersion
import app.mainmessage.MainScreenMessageController
import app.messages2.MessageKind
import app.user.User
import app.user.UserRepository
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.suspendCancellableCoroutine
import wedge3.WedgeDeploymentSource

class ProjectSettingsUseCase(
    private val analytics: EventHandler,
    private val userService: UserRepository,
    private val downloadService: WedgeDeploymentSource,
    private val mainScreenMessageUseCase: MainScreenMessageController,
    private val dataCaptureVersionProvider: SdkVersion,
) {
    /**
     * The initial values are read once at construction, so each flow holds a snapshot until one of
     * the update calls re-reads the repository.
     */
    private val projectsState = MutableStateFlow(userService.getAllUsers())
    private val infoState = MutableStateFlow(buildInfo())
    private val saveState = MutableStateFlow<RefreshState>(RefreshState.Idle)
    private val syncState = MutableStateFlow<SyncState>(SyncState.Idle)

    suspend fun removeProject(uuid: String) {
        userService.deleteUser(uuid, true)
        // The list is re-read after the deletion so that collectors of projectsFlow see it.
        projectsState.update { userService.getAllUsers() }
    }

    /**
     * This re-reads only the users and the info snapshot; saveState and syncState keep their
     * values.
     */
    fun refreshState() {
        projectsState.update { userService.getAllUsers() }
        infoState.update { buildInfo() }
    }

    val infoFlow: StateFlow<SettingsSnapshot> get() = infoState.asStateFlow()
    val saveStateFlow: StateFlow<RefreshState> get() = saveState.asStateFlow()
    val syncStateFlow: StateFlow<SyncState> get() = syncState.asStateFlow()
    val projectsFlow: StateFlow<List<User>> get() = projectsState.asStateFlow()

    suspend fun save() {
        // With no current user nothing happens: saveState is not touched and the call returns at
        // once.
        userService.currentUser?.let { deployment ->
            saveState.value = RefreshState.InProgress
            awaitCompletion(
                downloadService.syncDeployment(deployment),
                ::markSaveSucceeded,
                ::markSaveFailed
            )
        }
    }

    suspend fun syncProject(uuid: String) {
        // An empty uuid is ignored, leaving syncState unchanged.
        if (uuid.isNotEmpty()) {
            syncState.value = SyncState.InProgress
            awaitCompletion(
                downloadService.loadDeploymentByUuid(
                    "https://ssl.vendor.example",
                    uuid,
                    signOutPreviousUser = true
                ),
                ::finishSync,
                ::markSyncFailed
            )
        }
    }

    // Suspends until the completable terminates, then runs the matching callback.
    private suspend fun awaitCompletion(
        completable: CompletableSource,
        onComplete: () -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // The continuation resumes with Unit on both completion and error, so the caller returns
        // normally either way and only the callbacks tell the outcomes apart.
        suspendCancellableCoroutine<Unit> { continuation ->
            completable.subscribe(
                CompletionObserver(continuation, onComplete, onError)
            )
        }
    }

    private fun markSaveSucceeded() {
        saveState.value = RefreshState.RefreshSucceeded
    }

    private fun markSaveFailed(throwable: Throwable) {
        saveState.value = RefreshState.RefreshFailed
        mainScreenMessageUseCase.sendMessage(MessageKind.KindSix)
    }

    private fun finishSync() {
        syncState.value = SyncState.Successful
        // The user list is re-read only on success; a failed sync leaves it as it was.
        projectsState.update { userService.getAllUsers() }
        analytics.handleEvent(AppEvent.ProjectSwitched)
    }

    private fun markSyncFailed(throwable: Throwable) {
        syncState.value = SyncState.Error
    }

    private fun buildInfo(): SettingsSnapshot {
        // The name falls back to an empty string when there is no current user or its name holder
        // yields null.
        val name = userService.currentUser?.name?.get() ?: ""
        val version = dataCaptureVersionProvider.version
        return SettingsSnapshot(name, "3.3.0 (1025290) ", version)
    }

    private class CompletionObserver(
        private val continuation: CancellableContinuation<Unit>,
        private val completeAction: () -> Unit,
        private val errorAction: (Throwable) -> Unit
    ) : CompletableObserver {
        override fun onSubscribe(d: Disposable) {
            // Disposing on cancellation ends the Rx subscription when the suspended caller is
            // cancelled.
            continuation.invokeOnCancellation { d.dispose() }
        }

        override fun onComplete() {
            // The suspended caller is resumed first, then the callback runs on whichever thread
            // delivered the signal.
            continuation.resume(Unit)
            completeAction()
        }

        override fun onError(e: Throwable) {
            continuation.resume(Unit)
            errorAction(e)
        }
    }
}
