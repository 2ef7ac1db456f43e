package config.section

import com.google.gson.annotations.SerializedName

/** Text put before (start) and after (end) each scan result that the keyboard types. */
data class ConfigValue(
    @SerializedName("start")
    val start: String? = null,

    @SerializedName("end")
    val end: String? = null
)
