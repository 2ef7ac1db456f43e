package databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBinding
import co.quavinia.syremex.core.emoji.EmojiPanel
import co.quavinia.syremex.core.keyboard.InputView
import co.quavinia.syremex.core.keyboard.KeyboardPanel
import co.quavinia.syremex.core.speech.SpeechPanel
import co.quavinia.syremex.core.suggestions.SuggestionsPanel
import co.quavinia.syremex.core.topbar.TopBarPanel
import co.quavinia.syremex.core.trackpad.TrackPadPanel

/**
 * Binding for the input_view layout. The views come in the layout's id order; the keyboard code
 * reads them by the role each one plays.
 */
class KeyboardBinding(
    private val root: InputView,
    val inputKeyboardEmojiHitBox: ImageView,
    val inputKeyboardEmojiTooltip: View,
    val inputKeyboardExtensionSlotPlaceholder: ImageView,
    val inputKeyboardHostExtension: ConstraintLayout,
    val inputKeyboardHostEmoji: EmojiPanel,
    val inputKeyboardHostExtensionHeader: FrameLayout,
    val inputKeyboardExtensionContainer: FrameLayout,
    val inputKeyboardMainView: FrameLayout,
    val keyboardExtensionHeaderExtension: FrameLayout,
    val inputKeyboardFrame: FrameLayout,
    val keyboardHostPanel: KeyboardPanel,
    val layoutRoot: View,
    val speechPanel: SpeechPanel,
    val suggestionsPanel: SuggestionsPanel,
    val topBarContentRuler: Guideline,
    val topBarDefaultContent: FrameLayout,
    val topBarExtensionActionContent: FrameLayout,
    val topBarPanel: TopBarPanel,
    val trackPadPanel: TrackPadPanel,
) : ViewBinding {
    override fun getRoot(): InputView = root

    val rootView: InputView get() = root

    /** The whole keyboard area, painted with the theme's background. */
    val keyboardRoot: View get() = layoutRoot

    /** The theme's background image, also the bounds the keys are drawn in. */
    val imageContainer: ImageView get() = inputKeyboardEmojiHitBox

    val watermarkView: ImageView get() = inputKeyboardExtensionSlotPlaceholder

    /** Where the top bar ends and the keyboard begins. */
    val topBarGuide: Guideline get() = topBarContentRuler

    val topBarContainer: FrameLayout get() = inputKeyboardHostExtensionHeader
    val topBar: TopBarPanel get() = topBarPanel
    val appsFrame: FrameLayout get() = topBarDefaultContent
    val topBarOverlay: FrameLayout get() = keyboardExtensionHeaderExtension

    /** The host's frame panel, shown between the top bar and the keys. */
    val frameView: FrameLayout get() = topBarExtensionActionContent

    /** The keys and the panels that take their place. */
    val content: FrameLayout get() = inputKeyboardMainView
    val keyboardContainer: FrameLayout get() = inputKeyboardMainView
    val panelHeightView: FrameLayout get() = inputKeyboardMainView
    val keyboardFrame: FrameLayout get() = inputKeyboardFrame
    val keyboardPanel: KeyboardPanel get() = keyboardHostPanel
    val keyboardView: KeyboardPanel get() = keyboardHostPanel
    val emojiPanel: EmojiPanel get() = inputKeyboardHostEmoji
    val backgroundImageTint: View get() = inputKeyboardEmojiTooltip

    /** The host's full panel, shown over the whole keyboard. */
    val panelContainer: FrameLayout get() = inputKeyboardExtensionContainer
}
