package resources

import com.belritra.keyboardwedge.R

/** The top bar's layout resource ids. */
object ExtensionLayouts {
    val triple_container = R.layout.triple_container
    val extensionItem = R.layout.extension_item
    val editorExtensionBar = R.layout.editor_extension_bar
    val numbersExtension = R.layout.numbers_extension
    val hotKeysExtensionBar = R.layout.hot_keys_extension_bar
    val appsBar = R.layout.apps_bar_view
}

/** The top bar's view ids. */
object ExtensionIds {
    val container_left = R.id.container_left
    val container_middle = R.id.container_middle
    val container_right = R.id.container_right
    val numbersKeyboardPanel = R.id.numbers_keyboard_panel
}

object ExtensionDrawables {
    val appsIcon = R.drawable.ic_keyboard_apps
}

object AppDrawables {
    val appsIcon = R.drawable.ic_keyboard_apps
}

object AnimResources {
    val emojiClick = R.anim.keyboard_emoji_click
}
