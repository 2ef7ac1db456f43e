/*
 * Shows a row of emoji in a pill-shaped top-bar prediction. Each emoji becomes an equal-width text
 * view in a horizontal LinearLayout, and its touches go through PressTouchListener to an
 * EmojiClickHandler bound to this prediction and that emoji. Building the views waits until
 * EmojiCompatHelper is loaded, using the loader callback. setEmoji clears the row and rebuilds it
 * for a new list, which lets EmojiPredictionPool reuse an instance. onThemeChanged recolors the
 * pill and every text view in place.
 */
package co.quavinia.syremex.core.prediction.ui

import androidx.core.view.children
import androidx.appcompat.widget.AppCompatTextView
import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.Keep
import co.quavinia.syremex.core.emoji.EmojiCompatHelper
import co.quavinia.syremex.core.prediction.strategy.PredictionListener
import co.quavinia.syremex.core.themes.KeyboardTheme
import prediction.ui.EmojiClickHandler
import prediction.ui.EmojiViewsLoader
import prediction.ui.PressTouchListener
import res.DimenIds

@SuppressLint("ViewConstructor")
@Keep
class EmojiPrediction(
  context: Context,
  var emoji: List<String>,
  var listener: PredictionListener?,
) : TopBarPrediction(context) {
  val container = LinearLayout(context)

  init {
    clipChildren = false
    // Side padding comes from a dimension resource through the Int overload of dpToPx, while top
    // and bottom use the Float overload: 1 dp and 2 dp become 3 and 6 px at density 3.
    container.setPadding(
      dpToPx(DimenIds.emojiContainerPadding),
      dpToPx(1f),
      dpToPx(DimenIds.emojiContainerPadding),
      dpToPx(2f),
    )
    container.orientation = LinearLayout.HORIZONTAL
    container.gravity = Gravity.CENTER
    // Together with clipChildren = false above, this lets children draw into the padding area
    // instead of being clipped to it.
    container.clipToPadding = false

    addView(container)
    setPillBackground()
    createEmojiViews()
  }

  /**
   * Runs [emojiCompatHelperLoaded] right away when [EmojiCompatHelper] is
   * already loaded, otherwise initializes it and passes the callback along.
   */
  private fun checkEmoji2Initialization(emojiCompatHelperLoaded: () -> Unit) {
    if (!EmojiCompatHelper.isLoaded()) {
      EmojiCompatHelper.initialize(context, emojiCompatHelperLoaded)
    } else {
      emojiCompatHelperLoaded()
    }
  }

  private fun createEmojiViews() = checkEmoji2Initialization(EmojiViewsLoader(this))

  fun createEmojiView(
    context: Context,
    emoji: String,
  ): AppCompatTextView {
    val emojiView = AppCompatTextView(context)
    emojiView.apply {
      text = emoji
      textSize = 15f
      gravity = Gravity.CENTER
      isSoundEffectsEnabled = false
      // Weight 1 with MATCH_PARENT width in a horizontal row gives every emoji an equal share, so
      // four emoji each get a quarter of the width.
      layoutParams = LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT,
        1f,
      )
      // This is null when no theme is current, and the text then keeps its default color until
      // onThemeChanged sets one.
      lettersColor?.let { setTextColor(it) }
      setOnTouchListener(
        PressTouchListener(
          null,
          EmojiClickHandler(context, this@EmojiPrediction, emoji, emojiView),
        ),
      )
    }
    return emojiView
  }

  val currentEmoji: List<String>
    get() = emoji

  override val predictionType: PredictionTypes
    get() = PredictionTypes.EMOJI

  override fun isDifferent(prediction: TopBarPrediction): Boolean {
    // The type is compared first, so the cast is reached only for another emoji prediction. Lists
    // compare by content, so [a, b] against [a, b] is not different, but [a, b] against [b, a] is.
    return if (prediction.type == type) {
      val emojiPrediction = prediction as EmojiPrediction
      emojiPrediction.emoji != this.emoji
    } else {
      true
    }
  }

  override fun onThemeChanged(theme: KeyboardTheme) {
    setPillBackground(theme.keyLetters)
    for (view in container.children) {
      (view as? AppCompatTextView)?.setTextColor(theme.keyLetters)
    }
  }

  /**
   * It is exposed to Java as updateEmoji so its JVM signature does not clash with the generated
   * setter of the public emoji var.
   */
  @JvmName("updateEmoji")
  fun setEmoji(emoji: List<String>) {
    // The old views are removed before the list changes so that the rebuild does not append to
    // them.
    container.removeAllViews()
    this.emoji = emoji
    createEmojiViews()
  }
}
