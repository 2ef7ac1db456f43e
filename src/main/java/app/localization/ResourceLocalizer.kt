/*
 * Supplies localized strings from Android resources, looked up by key through StringResourceMap.
 */
package app.localization

import android.content.Context
import android.content.res.Resources
import com.belritra.internal.sdk.bar.Localizer
import app.strings.StringResourceMap

class ResourceLocalizer(context: Context) : Localizer() {

    private val resources: Resources = context.resources

    override fun getLocalizedString(key: String, defaultLocalizer: String): String {
        val resId = StringResourceMap.resourceId(key)
        return when {
            // A resource id of 0 means the key has no mapping, so the caller's default string is
            // returned instead.
            resId != 0 -> resources.getString(resId)
            else -> defaultLocalizer
        }
    }
}
