/*
 * Builds a SuccessResult from JSON, parsing the optional "success" entry with JsonValueParser; a
 * null entry leaves create()'s value.
 */
package app.parser

import app.json.JsonValue
import app.json.JsonValueParser
import app.result.SuccessResult

object SuccessResultParser {

    @JvmStatic
    fun parse(json: JsonValue): SuccessResult {
        val result = SuccessResult.create()
        json.optValue("success", null)?.let {
            result.success = JsonValueParser.parse(it)
        }
        return result
    }
}
