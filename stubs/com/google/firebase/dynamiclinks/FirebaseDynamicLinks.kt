// Stand-in for Firebase Dynamic Links (not served by any registry). With no link service, only a
// long dynamic link resolves: its deep link is the `link` query parameter. A link without one
// (a short link) fails to resolve.
package com.google.firebase.dynamiclinks

import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseDynamicLinks private constructor() {

    fun getDynamicLink(dynamicLinkUri: Uri): Task<PendingDynamicLinkData> {
        val link = dynamicLinkUri.getQueryParameter("link")
            ?: return Tasks.forException(IllegalArgumentException("Cannot resolve dynamic link $dynamicLinkUri"))
        return Tasks.forResult(PendingDynamicLinkData(Uri.parse(link)))
    }

    /** An intent without a link carries no dynamic link: the task succeeds with null. */
    fun getDynamicLink(intent: Intent): Task<PendingDynamicLinkData?> {
        val data = intent.data ?: return Tasks.forResult(null)
        @Suppress("UNCHECKED_CAST")
        return getDynamicLink(data) as Task<PendingDynamicLinkData?>
    }

    companion object {
        private val instance = FirebaseDynamicLinks()

        @JvmStatic
        fun getInstance(): FirebaseDynamicLinks = instance
    }
}
