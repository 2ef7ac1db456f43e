/*
 * Gson-mapped subscription id and trial flag, defaulting to 0 and false.
 */
package app.user

import com.google.gson.annotations.SerializedName

data class Subscription(
    @SerializedName("id")
    var id: Long = 0L,
    @SerializedName("isTrial")
    var isTrial: Boolean = false
)
