/*
 * Hidden-properties provider whose value is always null.
 */
package config.hidden

import com.google.gson.JsonElement

class NullHiddenPropertiesProvider : HiddenPropertiesProvider {

    override val hiddenProperties: JsonElement?
        get() = null

}
