/*
 * Combines a column strategy and a default strategy behind one PredictionStrategy, with the
 * current locale choosing which one is active. Theme, panel, language and next-word settings go to
 * both strategies, while content calls such as predictions, suggestions, searches, layout, reset
 * and full-size checks go only to the active one. init has to run before the others: the first
 * call sets up both strategies, and later calls only re-attach the active one.
 */
package co.quavinia.syremex.core.prediction.strategy

import app.prediction.columns.ColumnsPredictionStrategy
import standard.SettingsAction

import android.widget.FrameLayout

import androidx.annotation.Keep

import co.quavinia.syremex.core.keyboard.KeyboardHelper
import co.quavinia.syremex.core.prediction.model.PredictionModel
import co.quavinia.syremex.core.themes.KeyboardTheme

@Keep
class CoreContainerStrategy : PredictionStrategy {
    private val columnStrategy = ColumnsPredictionStrategy()
    private val defaultStrategy = SettingsAction()
    private val strategies = listOf(columnStrategy, defaultStrategy)
    /**
     * Stays the default strategy until init or onLanguageChanged checks the locale.
     */
    private var currentStrategy: PredictionStrategy = defaultStrategy
    /**
     * Read once at construction, so a column locale is already known when init picks the strategy.
     */
    private var currentLanguage: String = KeyboardHelper.getLocale()
    private var listener: PredictionListener? = null
    /**
     * Set only at the end of a first init, so an exception there lets the next init run the full
     * setup again.
     */
    private var initialized = false
    private var parent: FrameLayout? = null

    // Japanese predictions are shown with the column strategy
    private fun isColumnLanguage(): Boolean = currentLanguage == "ja-JP"

    override fun addNextSearch(search: PredictionModel.Search) =
            currentStrategy.addNextSearch(search)

    override fun init(parent: FrameLayout, listener: PredictionListener) {
        this.listener = listener
        // On a repeat call, only the active strategy gets the new parent and listener through
        // onParentContainerChanged.
        if (initialized) {
            onParentContainerChanged(parent, listener)
            return
        }

        this.parent = parent
        for (strategy in strategies) {
            strategy.init(parent, listener)
        }
        // Chosen after both strategies are initialised, so switching later never reaches an
        // uninitialised one.
        currentStrategy = if (isColumnLanguage()) columnStrategy else defaultStrategy
        initialized = true
    }

    override fun isFullSize() = currentStrategy.isFullSize()

    override fun onLanguageChanged(locale: String) {
        currentLanguage = locale
        // Exact string match, so "ja-JP" selects the column strategy but "ja" or "en-US" selects
        // the default.
        currentStrategy = if (isColumnLanguage()) columnStrategy else defaultStrategy
        // Every strategy hears the new locale, so the inactive one is ready if it becomes active
        // later.
        strategies.forEach {
            it.onLanguageChanged(locale)
        }
    }

    override fun onPanelCollapsed() {
        strategies.forEach {
            it.onPanelCollapsed()
        }
    }

    override fun onPanelExpanded() {
        strategies.forEach {
            it.onPanelExpanded()
        }
    }

    override fun onParentContainerChanged(parent: FrameLayout, listener: PredictionListener) {
        this.parent = parent
        currentStrategy.onParentContainerChanged(parent, listener)
    }

    override fun onPredictionsChanged(predictions: List<PredictionModel>) {
        currentStrategy.onPredictionsChanged(predictions)
    }

    override fun onSuggestionsChanged(suggestions: List<String>, selectedIndex: Int, type: Int) {
        currentStrategy.onSuggestionsChanged(suggestions, selectedIndex, type)
    }

    override fun onThemeChanged(theme: KeyboardTheme) {
        strategies.forEach {
            it.onThemeChanged(theme)
        }
    }

    override fun predictionLayout() = currentStrategy.predictionLayout()

    override fun reset() = currentStrategy.reset()

    override fun setNextWordPredictionEnabled(enabled: Boolean) {
        strategies.forEach {
            it.setNextWordPredictionEnabled(enabled)
        }
    }
}
