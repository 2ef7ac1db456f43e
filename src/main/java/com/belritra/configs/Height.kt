/*
 * Height choices that Gson reads from the strings userChoice, L, M, S and XS.
 */
package com.belritra.configs

import com.google.gson.annotations.SerializedName

enum class Height {
    @SerializedName("userChoice")
    USER_CHOICE,

    @SerializedName("L")
    L,

    @SerializedName("M")
    M,

    @SerializedName("S")
    S,

    @SerializedName("XS")
    XS
}
