/*
 * Gson maps on, off and userChoice in JSON to these constants.
 */
package com.belritra.configs

import com.google.gson.annotations.SerializedName

enum class CountListMode {
    @SerializedName("on")
    ON,

    @SerializedName("off")
    OFF,

    @SerializedName("userChoice")
    USER_CHOICE
}
