/*
 * Single-value enum that Gson reads from the string emulateSingleScan.
 */
package com.belritra.configs

import com.google.gson.annotations.SerializedName

enum class ListMode {
    @SerializedName("emulateSingleScan")
    EMULATE_SINGLE_SCAN
}
