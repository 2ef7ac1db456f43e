/*
 * Keyboard font assets, each paired with its file name.
 */
package co.quavinia.syremex.core.ui

import androidx.annotation.Keep

@Keep
enum class KeyboardFont(val fileName: String) {

    ICONS("flicon.ttf"),
    ROBOTO_REGULAR("Roboto-Regular.ttf"),
    ROBOTO_BOLD("Roboto-Bold.ttf");

}
