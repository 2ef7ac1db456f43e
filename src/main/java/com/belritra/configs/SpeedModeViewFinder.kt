/*
 * Viewfinder modes that Gson reads and writes by their SerializedName strings.
 */
package com.belritra.configs

import com.google.gson.annotations.SerializedName

enum class SpeedModeViewFinder {
    @SerializedName("fullscreen")
    FULLSCREEN,

    @SerializedName("wide")
    WIDE
}
