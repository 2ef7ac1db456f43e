// Stand-in for the scanning SDK's JSON decoder, which turns a parsed field's JSON into plain values:
// objects become maps, arrays lists, numbers Int/Long/Double, null stays null.
package json

import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener

object JsonDecoder {
    fun decode(json: String?): Any? = if (json == null) null else convert(JSONTokener(json).nextValue())

    private fun convert(value: Any?): Any? = when (value) {
        null, JSONObject.NULL -> null
        is JSONObject -> value.keys().asSequence().associateWith { convert(value.opt(it)) }
        is JSONArray -> (0 until value.length()).map { convert(value.opt(it)) }
        else -> value
    }
}
