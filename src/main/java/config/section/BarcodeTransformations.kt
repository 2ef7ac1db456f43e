package config.section

import app.transformation.Transformation
import java.util.regex.Pattern
import org.json.JSONException

class BarcodeTransformations(json: String) {

    @Throws(JSONException::class)
    fun parse(): Transformation = Transformation.fromJson(json ?: "")

    var json: String? = json
        private set

    init {
        // A value of the form "$scan{N}" is reduced to the number N
        val pattern = Pattern.compile("\\\"\\\$scan\\{(\\d+)\\}\\\"")
        val matcher = pattern.matcher(json)

        // matches() needs the whole input, quotes included: "\"$scan{12}\"" becomes "12"; anything
        // else is kept unchanged.
        if (matcher.matches() && matcher.groupCount() > 0) {
            this.json = matcher.group(1) ?: ""
        }
    }
}
