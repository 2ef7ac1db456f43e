/*
 * Contract for supplying optional hidden properties as a Gson JsonElement.
 */
package config.hidden

import com.google.gson.JsonElement

interface HiddenPropertiesProvider {

    val hiddenProperties: JsonElement?

}
