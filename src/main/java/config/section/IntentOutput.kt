/*
 * Describes how a result leaves the app as an intent: the delivery kind, action, category, target
 * component, a delay, and how extras are filled.
 */
package config.section

import com.google.gson.annotations.SerializedName
import com.belritra.configs.IntentDelivery
import com.belritra.configs.IntentExtraMode
import com.belritra.configs.ListMode

/**
 * Delivery, action, category and target all default to null, so a bare section names no
 * destination. The delay defaults to 50, extras use UNIVERSAL mode with no spec entries, and lists
 * use EMULATE_SINGLE_SCAN.
 */
data class IntentOutput(
    @SerializedName("intentDelivery")
    val intentDelivery: IntentDelivery? = null,

    @SerializedName("intentAction")
    val intentAction: String? = null,

    @SerializedName("intentCategory")
    val intentCategory: String? = null,

    @SerializedName("targetComponent")
    val targetComponent: String? = null,

    @SerializedName("intentDelay")
    val intentDelay: Long = 50,

    @SerializedName("intentExtraMode")
    val intentExtraMode: IntentExtraMode = IntentExtraMode.UNIVERSAL,

    @SerializedName("intentExtraSpec")
    val intentExtraSpec: List<IntentExtraSpec> = emptyList(),

    @SerializedName("listMode")
    val listMode: ListMode = ListMode.EMULATE_SINGLE_SCAN
)
