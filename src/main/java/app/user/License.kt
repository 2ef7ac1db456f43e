/*
 * Gson-mapped license record: its key, the symbologies it covers and an expiry date string.
 */
package app.user

import com.google.gson.annotations.SerializedName

data class License(
    @SerializedName("key") val key: String,
    @SerializedName("symbologies") val symbologies: List<String>,
    @SerializedName("expiryDate") val expiryDate: String
)
