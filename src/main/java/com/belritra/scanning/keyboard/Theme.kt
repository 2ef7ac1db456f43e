/*
 * Enumerates the two keyboard themes the code can select: light and dark.
 */
package com.belritra.scanning.keyboard

enum class Theme {
    LIGHT, DARK
}
