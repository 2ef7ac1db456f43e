/*
 * Holds the keyboard's presentation settings under fixed JSON keys, with an optional nested
 * instance of the same type for landscape.
 */
package com.belritra.configs

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

data class KeyboardPresentation(
    @Keep
    @SerializedName("height")
    val height: Height = Height.USER_CHOICE,
    @Keep
    @SerializedName("style")
    val style: Style = Style.CLASSIC,
    @Keep
    @SerializedName("landscape")
    val landscape: KeyboardPresentation? = null,
    @Keep
    @SerializedName("showSuggestionsBar")
    val showSuggestionsBar: Boolean = true
)
