package com.belritra.configs

import a8.c_2
import androidx.annotation.Keep

/**
 * The landscape field nests another presentation of this type; null omits it.
 */
data class KeyboardPresentation(
    @Keep
    @c_2("height")
    val height: Height = Height.USER_CHOICE,
    @Keep
    @c_2("style")
    val style: Style = Style.CLASSIC,
    @Keep
    @c_2("landscape")
    val landscape: KeyboardPresentation? = null
)
