/*
 * Gson maps the JSON strings default and noBatch to these constants.
 */
package com.belritra.configs

import com.google.gson.annotations.SerializedName

enum class InjectionMode {
    @SerializedName("default")
    DEFAULT,

    @SerializedName("noBatch")
    NO_BATCH
}
