/*
 * Gson maps unique and count in JSON to these two constants.
 */
package com.belritra.configs

import com.google.gson.annotations.SerializedName

enum class ListBehaviour {
    @SerializedName("unique")
    UNIQUE,

    @SerializedName("count")
    COUNT
}
