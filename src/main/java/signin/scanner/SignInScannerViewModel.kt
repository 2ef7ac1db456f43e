/*
 * Ties the sign-in scanner to the screen lifecycle. Results are collected for the view model's
 * life. Each start asks the UI for camera permission and begins scanning once the UI runs the
 * stored callback through runPermissionCallback, and each stop stops scanning.
 */
package signin.scanner

import android.Manifest
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.signin.SignInScannerUseCase
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

internal class SignInScannerViewModel(
    private val signInScannerUseCase: SignInScannerUseCase,
) : ViewModel(), DefaultLifecycleObserver {
    /**
     * With no replay, a request emitted while nothing collects is dropped; the one-slot buffer
     * lets tryEmit succeed without suspending while a collector is slow.
     */
    private val _permissionRequests: MutableSharedFlow<String> =
        MutableSharedFlow(replay = 0, extraBufferCapacity = 1)

    private var onPermissionGranted: () -> Unit = ::doNothing

    val permissionRequests: Flow<String>
        get() = _permissionRequests

    init {
        signInScannerUseCase.results
            .launchIn(viewModelScope)
    }

    private fun requestCameraPermission(onPermissionGranted: () -> Unit) {
        // The callback is stored before the request goes out, so the UI's answer reaches the
        // latest request.
        this.onPermissionGranted = onPermissionGranted
        _permissionRequests.tryEmit(Manifest.permission.CAMERA)
    }

    // Default callback until a permission request has been made.
    private fun doNothing() {
    }

    // Suspends until the permission callback is run.
    private suspend fun awaitPermission() {
        suspendCancellableCoroutine {
            requestCameraPermission {
                it.resume(Unit)
            }
        }
    }

    fun runPermissionCallback() {
        onPermissionGranted()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        viewModelScope.launch {
            signInScannerUseCase.stopScanning()
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)

        viewModelScope
            .launch {
                awaitPermission()
                signInScannerUseCase.startScanning()
            }
    }
}
