/*
 * Pairs a locale with a layout, mapped to JSON through Gson field names; getDefault returns one
 * shared en-US, QWERTY instance.
 */
package com.belritra.configs

import com.google.gson.annotations.SerializedName

data class UserLanguage(
    @SerializedName("locale") val locale: String,
    @SerializedName("layout") val layout: String
) {

    companion object {

        private val DEFAULT = UserLanguage(
            locale = "en-US",
            layout = "QWERTY"
        )

        fun getDefault() = DEFAULT
    }

}
