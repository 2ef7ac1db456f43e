/*
 * Resolves the dynamic link carried by an intent into a deep link string, returning the Firebase
 * task's outcome as a Result.
 */
package app.navigation2

import android.content.Intent
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class DynamicLinkHandler {

    /**
     * Success holds null when there is no pending link data; on failure the task's own exception
     * is replaced by a fixed message.
     */
    suspend fun getDeepLink(intent: Intent?) = suspendCoroutine<Result<String?>> { continuation ->
        FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
            .addOnSuccessListener { pendingDynamicLinkData ->
                continuation.resume(Result.success(pendingDynamicLinkData?.link?.toString()))
            }
            .addOnFailureListener {
                continuation.resume(Result.failure(Throwable("Dynamic Link failed to resolve to a Deep Link")))
            }
    }
}
