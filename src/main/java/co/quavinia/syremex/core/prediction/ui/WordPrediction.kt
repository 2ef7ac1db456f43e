/*
 * Shows one predicted word as a pill-shaped label in the top bar, inflating its layout under an
 * AppCompat theme and sending taps through a press listener to a click handler bound to the given
 * listener. The word property and the label text change together through updateWord, so the same
 * view can be emptied and refilled with another word.
 */
package co.quavinia.syremex.core.prediction.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.Keep

import co.quavinia.syremex.core.keyboard.KeyboardHelper
import co.quavinia.syremex.core.prediction.model.PredictionModel
import co.quavinia.syremex.core.prediction.strategy.PredictionListener
import co.quavinia.syremex.core.themes.KeyboardTheme

import prediction.ui.PressTouchListener
import prediction.ui.WordClickHandler

import res.ExtensionIds
import res.ExtensionLayouts
import res.ExtensionStyles

@SuppressLint("ViewConstructor")
@Keep
class WordPrediction(
    context: Context,
    var word: PredictionModel.Word?,
    listener: PredictionListener?
) : TopBarPrediction(context) {

    /**
     * A null root means the layout's own root layout params are ignored; init attaches the view
     * and sets the params.
     */
    private val view = View.inflate(
        ContextThemeWrapper(context, ExtensionStyles.themeAppCompat),
        ExtensionLayouts.wordPrediction,
        null
    )
    override val predictionType: PredictionTypes
        get() = PredictionTypes.NEXT_WORD
    private val textView = view.findViewById<TextView>(ExtensionIds.wordLabel)

    init {
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        addView(view)
        setPillBackground()
        textView.typeface = KeyboardHelper.getRegularTypeface()
        // When lettersColor is null, the text color from the layout stays in place.
        lettersColor?.let {
            textView.setTextColor(it)
        }

        // Runs after the view and text view exist, so the constructor's word is shown at once; a
        // null word leaves the label empty.
        updateWord(word)

        setOnTouchListener(PressTouchListener(WordClickHandler(this, listener)))
    }

    /**
     * True for a prediction of any other class, or for a WordPrediction whose word is not equal to
     * this one.
     */
    override fun isDifferent(prediction: TopBarPrediction): Boolean =
        prediction !is WordPrediction || prediction.word != word

    override fun onThemeChanged(theme: KeyboardTheme) {
        setPillBackground(theme.keyLetters)
        textView.setTextColor(theme.keyLetters)
    }

    fun updateWord(word: PredictionModel.Word?) {
        this.word = word
        // A null word sets an empty string, so old text never lingers after clearWord.
        textView.text = word?.content ?: ""
    }

    fun clearWord() = updateWord(null)
}
