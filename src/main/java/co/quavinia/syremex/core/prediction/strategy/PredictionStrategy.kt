/*
 * Defines the contract for a prediction display. A caller first passes a container and listener
 * through init, then forwards language, theme, panel and content events. predictionLayout reports
 * each shown prediction paired with its Rect. The nested DefaultPredictionStrategy provides no-op
 * bodies, so an implementation overrides only the calls it handles.
 */
package co.quavinia.syremex.core.prediction.strategy

import android.graphics.Rect
import android.widget.FrameLayout

import androidx.annotation.Keep

import co.quavinia.syremex.core.prediction.model.PredictionModel
import co.quavinia.syremex.core.themes.KeyboardTheme

@Keep
interface PredictionStrategy {
    fun addNextSearch(search: PredictionModel.Search)
    /**
     * Receives the FrameLayout to draw into and the listener that gets user actions.
     */
    fun init(parent: FrameLayout, listener: PredictionListener)
    fun isFullSize(): Boolean
    fun onLanguageChanged(locale: String)
    fun onPanelCollapsed()
    fun onPanelExpanded()
    /**
     * Swaps in a new container and listener after init has already run.
     */
    fun onParentContainerChanged(parent: FrameLayout, listener: PredictionListener)
    fun onPredictionsChanged(predictions: List<PredictionModel>)
    /**
     * selectedIndex and type are passed through without interpretation at this level.
     */
    fun onSuggestionsChanged(suggestions: List<String>, selectedIndex: Int, type: Int)
    fun onThemeChanged(theme: KeyboardTheme)
    fun predictionLayout(): List<Pair<PredictionModel, Rect>>
    fun reset()
    fun setNextWordPredictionEnabled(enabled: Boolean)

    /**
     * Defaults report not full size, return an empty layout and ignore every event.
     */
    @Keep
    abstract class DefaultPredictionStrategy : PredictionStrategy {
        override fun addNextSearch(search: PredictionModel.Search) {}
        override fun init(parent: FrameLayout, listener: PredictionListener) {}
        override fun isFullSize() = false
        override fun onLanguageChanged(locale: String) {}
        override fun onPanelCollapsed() {}
        override fun onPanelExpanded() {}
        override fun onParentContainerChanged(parent: FrameLayout, listener: PredictionListener) {}
        override fun onPredictionsChanged(predictions: List<PredictionModel>) {}
        override fun onSuggestionsChanged(suggestions: List<String>, selectedIndex: Int, type: Int) {}
        override fun onThemeChanged(theme: KeyboardTheme) {}
        override fun predictionLayout(): List<Pair<PredictionModel, Rect>> = emptyList()
        override fun reset() {}
        override fun setNextWordPredictionEnabled(enabled: Boolean) {}
    }
}
