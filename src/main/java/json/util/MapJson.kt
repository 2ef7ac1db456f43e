/*
 * Both functions walk each dotted key, creating or reusing intermediate objects; toJsonString only
 * serializes the result.
 */
package json.util

import org.json.JSONObject

/**
 * Builds a nested JSON object, treating dots in the keys as path separators.
 */
fun Map<String, Any?>.toJson(): JSONObject {
    val jsonObject = JSONObject()

    for ((path, value) in this) {
        // Example: {"a.b": 1, "a.c": 2, "d": 3} becomes {"a":{"b":1,"c":2},"d":3}, because the
        // second key reuses object a.
        val keys = path.split(".")
        var currentObject = jsonObject

        keys.forEachIndexed { index, key ->
            val nestedObject = currentObject.optJSONObject(key)

            if (nestedObject != null) {
                currentObject = nestedObject
            } else if (index == keys.size - 1) {
                // org.json's put removes the key when value is null, so null entries leave no
                // field.
                currentObject.put(key, value)
            } else {
                val newObject = JSONObject()
                currentObject.put(key, newObject)
                currentObject = newObject
            }
        }
    }

    return jsonObject
}

fun Map<String, Any?>.toJsonString(): String {
    return toJson().toString()
}
