/*
 * Turns the Play Core update-info task into a suspend call that returns an UpdateAvailability. On
 * success, AppUpdateSuccessListener passes the raw result to AppUpdateListener, which maps the
 * Play Core code and resumes the coroutine. On failure, AppUpdateFailureListener resumes with
 * Pending, so a failed task yields Pending rather than an exception.
 */
package app.platform

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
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
    private val appUpdateManager: AppUpdateManager,
) : UpdateAvailabilityReader {

    override suspend fun getUpdateAvailability(): UpdateAvailability {
        // The coroutine stays suspended until one of the two listeners resumes it; a task
        // completes either successfully or with failure, so only one of them resumes.
        return suspendCoroutine { continuation ->
            appUpdateManager.appUpdateInfo
                .addOnSuccessListener(
                    AppUpdateSuccessListener(AppUpdateListener(continuation))
                )
                .addOnFailureListener(
                    AppUpdateFailureListener(continuation)
                )
        }
    }

    /**
     * Passes the typed task result on to a function that takes Any?, which AppUpdateListener
     * implements.
     */
    private class AppUpdateSuccessListener(
        private val function: (Any?) -> Unit,
    ) : OnSuccessListener<AppUpdateInfo> {
        override fun onSuccess(result: AppUpdateInfo) {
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
            // The task result is cast to AppUpdateInfo; a result of any other type throws
            // ClassCastException.
            handleUpdateResult(p1 as AppUpdateInfo)
        }

        private fun handleUpdateResult(info: AppUpdateInfo) {
            // Codes 1, 2 and 3 map to Unavailable, Available and Downloaded; any other code, for
            // example 0, falls through to Pending.
            val availability = when (info.updateAvailability()) {
                1 -> UpdateAvailability.Unavailable
                2 -> UpdateAvailability.Available
                3 -> UpdateAvailability.Downloaded
                else -> UpdateAvailability.Pending
            }
            // The continuation is resumed here exactly once, from the success path.
            continuation.resume(availability)
        }
    }
}
