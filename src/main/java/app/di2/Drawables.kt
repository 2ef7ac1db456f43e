package app.di2

import com.belritra.keyboardwedge.R

/** Drawable ids under the names the code uses. */
object Drawables {
    const val ENABLE_KEYBOARD_IMAGE = R.drawable.enable_keyboard_image
    const val SWITCH_KEYBOARD_IMAGE = R.drawable.switch_keyboard_image
}
