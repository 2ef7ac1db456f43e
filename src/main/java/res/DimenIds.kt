package res

import com.belritra.keyboardwedge.R

/** The keyboard's dimension resource ids. */
object DimenIds {
    val maxHeight = R.dimen.keyboard_max_height
    val topBarHeight = R.dimen.keyboard_top_bar_height
    val tileSize = R.dimen.keyboard_tile_size
    val emojiContainerPadding = R.dimen.keyboard_emoji_container_padding
    val rightIconPadding = R.dimen.keyboard_right_icon_padding
}
