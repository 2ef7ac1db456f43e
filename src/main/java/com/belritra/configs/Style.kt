/*
 * Style constants that Gson converts to and from their SerializedName strings.
 */
package com.belritra.configs

import com.google.gson.annotations.SerializedName

enum class Style {
    @SerializedName("classic")
    CLASSIC,

    @SerializedName("scanOnly")
    SCAN_ONLY
}
