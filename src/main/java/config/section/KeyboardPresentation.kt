/*
 * Keyboard look settings: height, style, whether the suggestions bar shows, and an optional nested
 * landscape section.
 */
package config.section

import com.google.gson.annotations.SerializedName
import com.belritra.configs.Height
import com.belritra.configs.Style

/**
 * The landscape field has this same type, so the JSON can nest a second full set of settings. It
 * is null when absent.
 */
data class KeyboardPresentation(
    @SerializedName("height")
    val height: Height = Height.USER_CHOICE,

    @SerializedName("style")
    val style: Style = Style.CLASSIC,

    @SerializedName("landscape")
    val landscape: KeyboardPresentation? = null,

    @SerializedName("showSuggestionsBar")
    val showSuggestionsBar: Boolean = true
)
