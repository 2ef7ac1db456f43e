/*
 * Gson maps each priority constant to and from its SerializedName string.
 */
package com.belritra.configs

import com.google.gson.annotations.SerializedName

enum class Priority {
    @SerializedName("wedge")
    WEDGE,

    @SerializedName("inFocusOnly")
    IN_FOCUS_ONLY,

    @SerializedName("system")
    SYSTEM
}
