/*
 * Pairs a key code with a priority, defaulting to KeyCode.Unspecified and Priority.SYSTEM.
 */
package config.section

import com.belritra.configs.Priority
import com.google.gson.annotations.SerializedName

data class FenbeTec(
    @SerializedName("keyCode")
    val keyCode: KeyCode = KeyCode.Unspecified,

    @SerializedName("priority")
    val priority: Priority = Priority.SYSTEM
)
