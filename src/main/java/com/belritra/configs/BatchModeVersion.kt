/*
 * Gson maps the JSON strings v1, v2 and disabled to these constants.
 */
package com.belritra.configs

import com.google.gson.annotations.SerializedName

enum class BatchModeVersion {
    @SerializedName("v1")
    V1,

    @SerializedName("v2")
    V2,

    @SerializedName("disabled")
    DISABLED
}
