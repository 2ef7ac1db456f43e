package app.dynamiclinks

import app.firebase.Firebase
import app.dynamiclinks.DynamicLinks

/**
 * The default [DynamicLinks] instance.
 */
public inline val Firebase.dynamicLinks: DynamicLinks
    get() = DynamicLinks.getInstance()
