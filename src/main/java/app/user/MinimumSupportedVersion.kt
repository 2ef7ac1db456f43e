/*
 * Gson-mapped minimum app version with a reason; the JSON field "date" maps to enforcementDate.
 */
package app.user

import com.google.gson.annotations.SerializedName

data class MinimumSupportedVersion(
    @SerializedName("version")
    var version: String,

    @SerializedName("date")
    var enforcementDate: String,

    @SerializedName("reason")
    var reason: String
)
