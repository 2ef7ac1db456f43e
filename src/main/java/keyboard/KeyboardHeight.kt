package keyboard

import androidx.annotation.StringRes
import com.belritra.configs.Height
import com.belritra.keyboardwedge.R

/** A keyboard height the user can pick, by its Height name, with its label. */
data class KeyboardHeight(val heightName: String, @StringRes val titleRes: Int)

fun keyboardHeights() = listOf(
    KeyboardHeight(Height.L.name, R.string.keyboard_height_l),
    KeyboardHeight(Height.M.name, R.string.keyboard_height_m),
    KeyboardHeight(Height.S.name, R.string.keyboard_height_s),
    KeyboardHeight(Height.XS.name, R.string.keyboard_height_xs),
)
