package app.platform

import L4.a_2
import L4.b_2
import app.appupdate.UpdateAvailability
import app.appupdate.UpdateAvailabilityReader
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Gets app update info using the Google Play Core library.
 */
class AppUpdateChecker(
    private val appUpdateManager: b_2,
) : UpdateAvailabilityReader {

    /**
     * Never throws for a failed task, since failure resumes with Pending. The continuation must be
     * resumed exactly once, or suspendCoroutine throws IllegalStateException.
     */
    override suspend fun getUpdateAvailability(): UpdateAvailability {
        return suspendCoroutine { continuation ->
            appUpdateManager.a()
                .addOnSuccessListener(
                    AppUpdateSuccessListener(AppUpdateListener(continuation))
                )
                .addOnFailureListener(
                    AppUpdateFailureListener(continuation)
                )
        }
    }

    private class AppUpdateSuccessListener(
        private val function: (Any?) -> Unit,
    ) : OnSuccessListener<Any?> {
        override fun onSuccess(result: Any?) {
            function(result)
        }
    }

    private class AppUpdateFailureListener(
        private val continuation: Continuation<UpdateAvailability>,
    ) : OnFailureListener {
        override fun onFailure(e: Exception) {
            // Falls back to the Pending status.
            continuation.resume(UpdateAvailability.Pending)
        }
    }

    private class AppUpdateListener(
        private val continuation: Continuation<UpdateAvailability>,
    ) : (Any?) -> Unit {
        override fun invoke(p1: Any?) {
            // The task result is cast to a_2; a result of any other type throws
            // ClassCastException.
            handleUpdateResult(p1 as a_2)
        }

        private fun handleUpdateResult(info: a_2) {
            // Only 1, 2 and 3 map to their own status; every other value gives Pending.
            val availability = when (info.a()) {
                1 -> UpdateAvailability.Unavailable
                2 -> UpdateAvailability.Available
                3 -> UpdateAvailability.Downloaded
                else -> UpdateAvailability.Pending
            }
            continuation.resume(availability)
        }
    }
}
