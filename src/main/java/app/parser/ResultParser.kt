/*
 * Builds FeedbackSettings from JSON by parsing up to three optional entries with JsonValueParser:
 * "success" goes to success, "unrecognized" to error and "failure" to warning. Any entry for which
 * optValue yields null is skipped and keeps the value create() gave it.
 */
package app.parser

import app.feedback2.FeedbackSettings
import app.json.JsonValue
import app.json.JsonValueParser

object ResultParser {

    @JvmStatic
    fun parse(json: JsonValue): FeedbackSettings {
        val result = FeedbackSettings.create()
        json.optValue("success", null)?.let {
            result.success = JsonValueParser.parse(it)
        }
        json.optValue("unrecognized", null)?.let {
            result.error = JsonValueParser.parse(it)
        }
        json.optValue("failure", null)?.let {
            result.warning = JsonValueParser.parse(it)
        }
        return result
    }
}
