package bluetooth

import android.net.Uri

class DeepLinkValidator {
    /**
     * Any parse exception yields false; both query parameters must be present.
     */
    fun isValidDeepLink(deepLink: String): Boolean = runCatching {
        val uri = Uri.parse(deepLink)
        uri.getQueryParameter("svcUuid") != null && uri.getQueryParameter("projectCode") != null
    }.getOrDefault(false)
}
