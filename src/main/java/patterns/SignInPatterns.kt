package patterns

import java.util.regex.Pattern

/** The forms of scanned sign-in codes: any web address, a short page link, a sign-in link. */
object SignInPatterns {
    private val dynamicLink = Pattern.compile("^https?://short\\.applink\\.example/.+$")

    /** Group 1: the server's base URL (scheme and host); group 2: the project's uuid, the last path segment. */
    private val signInLink = Pattern.compile("^(https?://[^/?#]+)/(?:[^?#]*/)?([0-9A-Za-z_-]+)/?$")

    fun urlRegex(): String = "^https?://\\S+$"

    fun dynamicLinkPattern(): Pattern = dynamicLink

    fun signInLinkPattern(): Pattern = signInLink
}
