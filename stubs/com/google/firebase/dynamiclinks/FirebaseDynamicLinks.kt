// Stand-in for Firebase Dynamic Links (not served; its link service is gone). There is no server
// to expand short links, so only long links are read: the deep link is the `link` query parameter
// of the dynamic link, as in Firebase's long-link format. Anything else gives no link.
package com.google.firebase.dynamiclinks

import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseDynamicLinks private constructor() {
    fun getDynamicLink(intent: Intent?): Task<PendingDynamicLinkData?> =
        intent?.data?.let { getDynamicLink(it) } ?: Tasks.forResult(null)

    fun getDynamicLink(dynamicLinkUri: Uri): Task<PendingDynamicLinkData?> =
        Tasks.forResult(
            runCatching { dynamicLinkUri.getQueryParameter("link") }.getOrNull()
                ?.let { PendingDynamicLinkData(Uri.parse(it)) },
        )

    companion object {
        private val instance = FirebaseDynamicLinks()

        @JvmStatic
        fun getInstance(): FirebaseDynamicLinks = instance
    }
}

class PendingDynamicLinkData(val link: Uri?)
