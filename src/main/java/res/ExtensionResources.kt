package res

import com.belritra.keyboardwedge.R

/** The keyboard extensions' layout resource ids. */
object ExtensionLayouts {
    val EXTENSION_BUTTON = R.layout.extension_button
    val speechPanel = R.layout.speech_panel
    val nextSearch = R.layout.next_search_prediction
    val nextService = R.layout.next_service_prediction
    val wordPrediction = R.layout.word_prediction
}

/** The keyboard extensions' view ids. */
object ExtensionIds {
    val nextSearchLabel = R.id.next_search_label
    val nextServiceIcon = R.id.next_service_icon
    val nextServiceLabel = R.id.next_service_label
    val nextServiceLayout = R.id.next_service_layout
    val wordLabel = R.id.word_label
}

/** The theme the keyboard's panels are inflated with. */
object ExtensionStyles {
    val themeAppCompat = R.style.KeyboardExtensionTheme
}

object AppsBarStyles {
    val THEME_APP_COMPAT = R.style.KeyboardExtensionTheme
}

/** The suggestion strip's messages. */
object ExtensionStrings {
    val suggestionLearned = R.string.suggestion_learned
    val suggestionForgot = R.string.suggestion_forgot
}

object ColorIds {
    val pillBackground = R.color.keyboard_pill_background
}

object AppDrawables {
    val pillBackground = R.drawable.keyboard_pill_background
}
