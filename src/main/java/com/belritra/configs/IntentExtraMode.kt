/*
 * Intent extra mode values that Gson reads from the lowercase strings in each SerializedName.
 */
package com.belritra.configs

import com.google.gson.annotations.SerializedName

enum class IntentExtraMode {
    @SerializedName("universal")
    UNIVERSAL,

    @SerializedName("datawedge")
    DATAWEDGE,

    @SerializedName("belritra")
    BELRITRA,

    @SerializedName("knoxcapture")
    KNOXCAPTURE
}
