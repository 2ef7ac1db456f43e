/*
 * Connects an EmojiPanel to the keyboard configuration, the theme and the services engine, and
 * relays gesture callbacks to an optional listener. applyConfiguration pushes emoji settings into
 * the panel and sets dataLayoutEnabled. postEmojiLayout checks that flag before queuing a one-time
 * upload of emoji positions. The sent flag lives on the engine wrapper, so once it is set, later
 * calls do nothing. Every panel step is skipped while emojiPanel is null.
 */
package app.keyboard.ui

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.util.SizeF

import app.context.dpToPx
import app.syremex.engine.SyremexServicesEngine
import app.themes.ThemeManager
import co.quavinia.syremex.core.api.PressPosition
import co.quavinia.syremex.core.emoji.EmojiCompatHelper
import co.quavinia.syremex.core.emoji.EmojiPanel
import co.quavinia.syremex.core.keyboard.KeyboardConfiguration
import co.quavinia.syremex.core.themes.KeyboardTheme
import panel.AppListener

class EmojiPanelController(
    val context: Context,
    val emojiCompatHelper: EmojiCompatHelper,
    private val themeManager: ThemeManager,
    private val apiManager: SyremexServicesEngine,
) : GestureListener {

    var dataLayoutEnabled: Boolean = false

    var listener: GestureListener? = null

    var emojiPanel: EmojiPanel? = null

    // region Setup

    // the emoji layout is only sent when the data layout capture is enabled
    private fun sendEmojiLayout(panel: EmojiPanel, controller: EmojiPanelController) = with(controller) {
        // A panel that has not been laid out has width 0. In that case nothing is sent and the
        // flag stays false, so a later postEmojiLayout tries again.
        if (panel.width > 0) {
            val emojis = panel.emojiPositions
            // Each emoji cell is reported as a square, emojiWidth on each side.
            val size = SizeF(panel.emojiWidth.toFloat(), panel.emojiWidth.toFloat())
            // The names, x and y arrays are parallel, so index i in each describes the same emoji
            // position.
            apiManager.wrapper.syremexApi?.trackEmojiLayout(
                emojis.map { it.emoji }.toTypedArray(),
                emojis.map { it.center.x }.toFloatArray(),
                emojis.map { it.center.y }.toFloatArray(),
                size.width,
                size.height,
            )
            apiManager.wrapper.emojiLayoutSent = true
        }
    }

    fun postEmojiLayout() {
        if (dataLayoutEnabled && !apiManager.wrapper.emojiLayoutSent) {
            // Posting runs the send later on the panel's message queue instead of now, so the
            // width check happens at that later point.
            emojiPanel?.run { post { sendEmojiLayout(this@run, this@EmojiPanelController) } }
        }
    }

    fun applyConfiguration(configuration: KeyboardConfiguration) {
        val emojiConfiguration = configuration.emoji

        emojiPanel?.let {
            // Navigation items and pages are rebuilt only when androidOnly differs from the
            // panel's current variationsEnabled. Pages are the navigation items that are CodeKey
            // instances.
            if (emojiConfiguration.androidOnly != it.variationsEnabled) {
                it.variationsEnabled = emojiConfiguration.androidOnly
                it.navigationItems = it.createNavigationItems()
                it.pages = it.navigationItems.filterIsInstance<CodeKey>()
            }
        }
        emojiPanel?.animateChanges = emojiConfiguration.animatePanel
        emojiPanel?.swipeEnabled = emojiConfiguration.swipeDownToClose

        // Recent emojis arrive as strings and become indexes into AppListener.strings. Strings not
        // found give -1 and are dropped, so [known, unknown] yields a single index.
        emojiPanel?.let { emojiPanel ->
            emojiPanel.recentsPage.recentEmojis = emojiConfiguration.recent
                .map { AppListener.strings.indexOf(it) }
                .filter { it != -1 }
                .toMutableList()
            emojiPanel.recentsPage.codes = emojiPanel.recentsPage.recentEmojis.toIntArray()
        }
        emojiPanel?.applyVariationPreferences(
            emojiConfiguration.variations,
            emojiConfiguration.keepVariations,
            emojiConfiguration.defaultSkinTone,
            emojiConfiguration.defaultGender)
        // True only for SessionBased capture whose configuration has dataLayout set to true. Any
        // other mode, or a null configuration, gives false.
        dataLayoutEnabled = configuration.dataCapture
            .let { it as? KeyboardConfiguration.DataCaptureMode.SessionBased }
            ?.configuration
            ?.dataLayout == true
        emojiPanel?.updateTextSizes()
    }

    fun applyTheme(theme: KeyboardTheme) {
        emojiPanel?.run {
            // Keeps the background's RGB but sets alpha to 180 of 255, so the tint is partly
            // see-through. The navigation and marker colors below use alpha 100 in the same way.
            tintView.setBackgroundColor(theme.background.let { Color.argb(180, Color.red(it), Color.green(it), Color.blue(it)) })
            activeNavigationPaint.color = theme.keyLetters
            inactiveNavigationPaint.color = theme.keyLetters.let { Color.argb(100, Color.red(it), Color.green(it), Color.blue(it)) }
            variationMarkerPaint.color = theme.keyLetters.let { Color.argb(100, Color.red(it), Color.green(it), Color.blue(it)) }
            holdPaint.apply {
                color = theme.hoverBackground
                // Setting alpha after color forces full opacity, overriding any alpha carried by
                // hoverBackground.
                alpha = 255
            }
            // Uses the first non-null of hover-selected background, pressed button background,
            // then plain background.
            highlightPaint.color = theme.hoverSelectedBackground ?: theme.buttonBackgroundPressed ?: theme.background
            shadowPaint.apply {
                color = theme.hoverBackground
                alpha = 255
                // The shadow has an 8 dp blur and a 4 dp downward offset, and uses the panel's
                // default shadow color when the theme gives none.
                setShadowLayer(context.dpToPx(8f), 0f, context.dpToPx(4f), theme.keyShadow
                    ?: EmojiPanel.shadowColor)
            }
            postInvalidate()
        }
    }

    // endregion

    override fun onPointerMoved(point: PointF) {
        // Any pointer movement hides the panel before the listener is told.
        emojiPanel?.hide()
        listener?.onPointerMoved(point)
    }

    /**
     * With no listener set, these callbacks do nothing and return Unit.
     */
    override fun onPressTimed(pressedAt: Long, releasedAt: Long) = listener?.onPressTimed(pressedAt, releasedAt) ?: Unit

    override fun onPressRecorded(emoji: String, variant: String?, pressPosition: PressPosition, pressedAt: Long, releasedAt: Long) = listener?.onPressRecorded(emoji, variant, pressPosition, pressedAt, releasedAt) ?: Unit
}
