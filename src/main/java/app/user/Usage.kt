/*
 * Gson-mapped map of named usage counters whose values may be of any type.
 */
package app.user

import com.google.gson.annotations.SerializedName

class Usage {
    @SerializedName("counters")
    val counters = mutableMapOf<String, Any?>()
}
