package config.section

import com.google.gson.annotations.SerializedName

/**
 * One extra of an app profile's intent: its name, and its value or one of the placeholders
 * $DATA, $RAWDATA, $LABELTYPE and $DISPATCHTIME that IntentResultSender fills per barcode.
 */
data class IntentExtraSpec(
    @SerializedName("name")
    val name: String,

    @SerializedName("value")
    val value: String
)
