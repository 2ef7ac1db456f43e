/*
 * Decodes a JSON string into LoadListInput, ignoring any keys the model does not declare.
 */
package app.loadlist

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class JsonLoadListParser : LoadListParser {

    private val json by lazy {
        Json {
            ignoreUnknownKeys = true
        }
    }

    /**
     * Any decode failure, such as malformed JSON or a missing part or partsTotal field, yields
     * null instead of throwing.
     */
    override fun parse(input: String) =
        runCatching {
            json.decodeFromString<LoadListInput>(input)
        }.getOrNull()
}
