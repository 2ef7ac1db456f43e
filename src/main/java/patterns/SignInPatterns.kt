package patterns

import java.util.regex.Pattern

/**
 * The links a project is signed in with. A sign-in link is the deployment server's address
 * followed by a path that ends in the project's id: group 1 is the server, group 2 the id.
 */
object SignInPatterns {
    fun urlRegex(): String = "https?://\\S+"

    fun dynamicLinkPattern(): Pattern = Pattern.compile("https?://short\\.applink\\.example/.*")

    fun signInLinkPattern(): Pattern = Pattern.compile("(https?://[^/?#]+)/(?:[^?#]*/)?([A-Za-z0-9-]+)/?")
}
