/*
 * Builds a Holder from JSON, parsing the optional "selection" entry into its value; a null entry
 * leaves create()'s value.
 */
package app.parser

import app.json.JsonValue
import app.json.JsonValueParser
import app.state2.Holder

object SelectionResultParser {

    @JvmStatic
    fun parse(json: JsonValue): Holder {
        val result = Holder.create()
        json.optValue("selection", null)?.let {
            result.value = JsonValueParser.parse(it)
        }
        return result
    }
}
