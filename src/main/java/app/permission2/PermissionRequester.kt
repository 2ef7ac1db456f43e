/*
 * Turns a permission request into a suspending call. awaitPermission stores a callback that wraps
 * the coroutine's continuation and hands the request to the repository. A later call to
 * notifyGranted runs that callback and resumes the coroutine. Only the most recent callback is
 * held.
 */
package app.permission2

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class PermissionRequester(private val permissionRepository: PermissionRepository) {

    /**
     * The default is a no-op, so calling notifyGranted before any request does nothing.
     */
    private var onPermissionGranted: () -> Unit = {}

    private fun requestAndCallback(permission: Permission, onPermissionGranted: () -> Unit) {
        // The callback is stored before request() so that a grant reported during that call still
        // finds it.
        this.onPermissionGranted = onPermissionGranted
        permissionRepository.request(permission)
    }

    fun observePermissions() = permissionRepository.observe()

    fun notifyGranted() {
        onPermissionGranted()
    }

    // Suspends until notifyGranted() is called after the request
    suspend fun awaitPermission(permission: Permission) = suspendCancellableCoroutine<Unit> {
        requestAndCallback(permission, PermissionGrantedCallback(it))
    }

    private class PermissionGrantedCallback(
        private val continuation: CancellableContinuation<Unit>): () -> Unit {

        fun resume() {
            // A cancelled or already resumed continuation is not active, so repeated notifyGranted
            // calls do nothing further.
            if (continuation.isActive) {
                continuation.resume(Unit)
            }
        }

        override fun invoke() {
            resume()
        }
    }
}
