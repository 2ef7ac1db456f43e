// Stand-in for Firebase Dynamic Links' PendingDynamicLinkData (Firebase is not served by any
// registry): the deep link a dynamic link resolved to.
package com.google.firebase.dynamiclinks

import android.net.Uri

class PendingDynamicLinkData(private val link: Uri?) {
    fun getLink(): Uri? = link
}
