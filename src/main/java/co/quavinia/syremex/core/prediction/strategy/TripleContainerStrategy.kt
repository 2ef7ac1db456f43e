/*
 * Shows keyboard top-bar predictions in three side-by-side slots (left, middle, right) inflated
 * into a host FrameLayout. Each onPredictionsChanged call places a service prediction first; when
 * next-word prediction is on, it then places words and then emojis, so later steps can overwrite
 * earlier slots. Every placement goes through setPrediction, which keeps an equal view, or swaps
 * views and hands displaced ones back to the shared singleton pools. Until init runs, containers
 * is null and most update paths return early. Word lists that arrive before init are stored and
 * replayed there. Subclasses decide which next-service prediction to show.
 */
package co.quavinia.syremex.core.prediction.strategy

import resources.ExtensionIds
import resources.ExtensionLayouts

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.Keep
import androidx.core.view.children

import co.quavinia.syremex.core.common.DeviceUtils
import co.quavinia.syremex.core.engine.models.EngineEventsModel
import co.quavinia.syremex.core.prediction.model.PredictionModel
import co.quavinia.syremex.core.prediction.model.PredictionWordType
import co.quavinia.syremex.core.prediction.ui.EmojiPrediction
import co.quavinia.syremex.core.prediction.ui.EmojiPredictionPool
import co.quavinia.syremex.core.prediction.ui.NextSearchPrediction
import co.quavinia.syremex.core.prediction.ui.NextServicePrediction
import co.quavinia.syremex.core.prediction.ui.SearchPredictionPool
import co.quavinia.syremex.core.prediction.ui.ServicePredictionPool
import co.quavinia.syremex.core.prediction.ui.TopBarPrediction
import co.quavinia.syremex.core.prediction.ui.WordPrediction
import co.quavinia.syremex.core.prediction.ui.WordPredictionPool
import co.quavinia.syremex.core.themes.KeyboardTheme

@Keep
abstract class TripleContainerStrategy : PredictionStrategy {
    private lateinit var containerLeft: ViewGroup
    private lateinit var containerMiddle: ViewGroup
    private lateinit var containerRight: ViewGroup
    /**
     * Null means init has not run. The list order (middle, left, right) is also the order
     * predictionLayout reports.
     */
    private var containers: List<ViewGroup>? = null
    lateinit var context: Context
    lateinit var listener: PredictionListener
    lateinit var parent: FrameLayout
    lateinit var view: View
    /**
     * When false, onPredictionsChanged still shows services but skips words and emojis.
     */
    private var nextWordPredictionEnabled = true

    /**
     * Stored by setNextWords even before init, so init can replay the latest list.
     */
    private var currentWordPredictions: List<PredictionModel> = emptyList()

    private val initialized: Boolean
        get() = containers != null

    /**
     * Inflates with attachToRoot false and then adds the view explicitly. Pools are cleared first,
     * so no view pooled earlier is handed out into this layout.
     */
    final override fun init(parent: FrameLayout, listener: PredictionListener) {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(ExtensionLayouts.triple_container, parent, false)
        containerLeft = view.findViewById(ExtensionIds.container_left)
        containerMiddle = view.findViewById(ExtensionIds.container_middle)
        containerRight = view.findViewById(ExtensionIds.container_right)

        clearPools()
        parent.addView(view)
        this.parent = parent
        this.listener = listener
        // Assigning containers flips initialized to true. This must happen before the replay
        // below, or every update method would return early.
        containers = listOf(containerMiddle, containerLeft, containerRight)
        this.view = view
        this.context = parent.context

        onPredictionsChanged(currentWordPredictions)
    }

    /**
     * Pools are emptied rather than restyled. Only views currently in a container receive the new
     * theme.
     */
    override fun onThemeChanged(theme: KeyboardTheme) {
        clearPools()
        containers?.forEach { container ->
            container.children.forEach { suggestion ->
                if (suggestion is TopBarPrediction) {
                    suggestion.onThemeChanged(theme)
                }
            }
        }
    }

    /**
     * Reuses the view already inflated by init, so init must have run first. It is detached from
     * its old parent first, because Android refuses to add a view that still has a parent.
     */
    override fun onParentContainerChanged(parent: FrameLayout, listener: PredictionListener) {
        this.listener = listener
        view.parent?.let { (it as? ViewGroup)?.apply { if (indexOfChild(view) != -1) removeView(view) } }
        parent.addView(view)
    }

    override fun isFullSize() = false

    override fun onLanguageChanged(locale: String) {
        // Ignore
    }

    /**
     * Example: [Service, entered Word] puts the service in the left slot, then setNextWords
     * replaces it with the word, and the service view goes back to its pool.
     */
    override fun onPredictionsChanged(predictions: List<PredictionModel>) {
        setNextService(predictions)
        if (nextWordPredictionEnabled) {
            setNextWords(predictions)
            setEmojis(predictions)
        }
    }

    override fun onPanelExpanded() {
        // Ignore
    }

    override fun onPanelCollapsed() {
        // Ignore
    }

    override fun onSuggestionsChanged(suggestions: List<String>, start: Int, end: Int) {
        // Ignore
    }

    /**
     * Reports the screen bounds of each slot's first child, only for word and emoji views.
     * Service, search and empty slots are skipped. The drawing rect is shifted by the screen
     * position: a rect (0,0,120,48) at screen (300,1500) becomes (300,1500,420,1548).
     */
    override fun predictionLayout(): List<Pair<PredictionModel, Rect>> {
        return containers?.mapNotNull { container ->
            val view = container.getChildAt(0)
            when (view) {
                is WordPrediction -> {
                    view.word?.let { word ->
                        val location = IntArray(2)
                        view.getLocationOnScreen(location)
                        val viewLocation = Point(location[0], location[1])
                        val rect = Rect()
                        view.getDrawingRect(rect)
                        word to Rect(rect.left + viewLocation.x, rect.top + viewLocation.y, rect.right + viewLocation.x, rect.bottom + viewLocation.y)
                    }
                }
                is EmojiPrediction -> {
                    // Rebuilds an Emoji model by joining the shown emoji with joinToString's
                    // default ", " separator.
                    val emoji = PredictionModel.Emoji(view.currentEmoji.joinToString())
                    val location = IntArray(2)
                    view.getLocationOnScreen(location)
                    val viewLocation = Point(location[0], location[1])
                    val rect = Rect()
                    view.getDrawingRect(rect)
                    emoji to Rect(rect.left + viewLocation.x, rect.top + viewLocation.y, rect.right + viewLocation.x, rect.bottom + viewLocation.y)
                }
                else -> null
            }
        } ?: emptyList()
    }

    override fun setNextWordPredictionEnabled(enabled: Boolean) {
        nextWordPredictionEnabled = enabled
    }

    /**
     * A search always targets the left slot. The listener is told after placement.
     */
    override fun addNextSearch(search: PredictionModel.Search) {
        if (!initialized) return
        val predictionSearch = SearchPredictionPool.instance.getPrediction(context, search.brand, search.url, search.provider, listener)
        setPrediction(containerLeft, predictionSearch)
        listener.onNextSearchPredictionAdded(predictionSearch)
    }

    /**
     * Clears all three slots without returning their views to the pools.
     */
    override fun reset() {
        if (!initialized) return
        containerLeft.removeAllViews()
        containerMiddle.removeAllViews()
        containerRight.removeAllViews()
    }

    /**
     * Returns the next-service prediction to show for the given service, or null to show none.
     */
    abstract fun getNextServicePrediction(service: PredictionModel.Service): NextServicePrediction?

    /**
     * Returns the next-service prediction for the given engine events, or null.
     */
    abstract fun getNextServicePrediction(predictions: EngineEventsModel): NextServicePrediction?

    private fun setNextService(predictions: List<PredictionModel>) {
        // Only the first service is used. None is shown in landscape.
        if (!initialized) return
        predictions.filterIsInstance<PredictionModel.Service>().let { services ->
            if (services.isNotEmpty() && !DeviceUtils.isLandscape) {
                getNextServicePrediction(services.first())?.let { prediction ->
                    setPrediction(containerLeft, prediction)
                    listener.onNextServicePredictionAdded(prediction)
                }
            }
        }
    }

    /**
     * Slot rules. Left takes the entered word, else the first suggestion. Middle takes the
     * correction, else the next suggestion, else the first EMOJI-typed word. Right takes the next
     * EMOJI-typed word, else the next suggestion. A slot with no candidate is emptied. Example:
     * entered e, suggestions [a,b,c], emoji words [x] gives left e, middle a, right x.
     */
    private fun setNextWords(predictions: List<PredictionModel>) {
        currentWordPredictions = predictions
        if (!initialized) {
            return
        }
        predictions.filterIsInstance<PredictionModel.Word>().apply {
            val entered = firstOrNull { it.type.isEntered }
            val correction = firstOrNull { it.type.isCorrection }
            // Mutable copies, so removeAt(0) consumes each item and no word appears in two slots.
            val suggestions = filter { it.type == PredictionWordType.SUGGESTION }.toMutableList()
            val emojis = filter { it.type == PredictionWordType.EMOJI }.toMutableList()

            if (entered != null) {
                setPrediction(containerLeft, getWordPredictionFromPool(entered))
            } else if (suggestions.size > 0) {
                setPrediction(containerLeft, getWordPredictionFromPool(suggestions.removeAt(0)))
            } else {
                removePrediction(containerLeft)
            }

            if (correction != null) {
                setPrediction(containerMiddle, getWordPredictionFromPool(correction))
            } else if (suggestions.size > 0) {
                setPrediction(containerMiddle, getWordPredictionFromPool(suggestions.removeAt(0)))
            } else if (emojis.size > 0) {
                setPrediction(containerMiddle, getWordPredictionFromPool(emojis.removeAt(0)))
            } else {
                removePrediction(containerMiddle)
            }

            if (emojis.size > 0) {
                setPrediction(containerRight, getWordPredictionFromPool(emojis.removeAt(0)))
            } else if (suggestions.size > 0) {
                setPrediction(containerRight, getWordPredictionFromPool(suggestions.removeAt(0)))
            } else {
                removePrediction(containerRight)
            }
        }
    }

    /**
     * Handles Emoji models, which are separate from EMOJI-typed words. If there are no Emoji
     * models, nothing here changes any slot.
     */
    private fun setEmojis(predictions: List<PredictionModel>) {
        val emojis = predictions.filterIsInstance<PredictionModel.Emoji>()
        if (emojis.isEmpty() || !initialized) return
        val hasServices = predictions.filterIsInstance<PredictionModel.Service>().isNotEmpty()
        val hasWords = predictions.filterIsInstance<PredictionModel.Word>().isNotEmpty()
        val firstEmoji: EmojiPrediction?

        // With no words and no services, emojis fill all three containers.
        if (!hasWords && !hasServices) {
            setPrediction(containerLeft, getEmojiPredictionFromPool(emojis[0]))
            if (emojis.size >= 2) {
                setPrediction(containerMiddle, getEmojiPredictionFromPool(emojis[1]))
            } else {
                removePrediction(containerMiddle)
            }
            // Exactly three or more emojis put the third alone in the right slot; any beyond the
            // third are ignored.
            if (emojis.size < 3) {
                removePrediction(containerRight)
                return
            } else {
                firstEmoji = getEmojiPredictionFromPool(emojis[2])
            }
        } else {
            // Alongside words or services, emojis only use the right slot, grouped into one view.
            // With four or more emojis, only the first three are shown there.
            firstEmoji = when {
                emojis.size == 1 -> getEmojiPredictionFromPool(emojis[0])
                emojis.size == 2 -> getEmojiPredictionFromPool(emojis[0], emojis[1])
                emojis.size < 3 -> return
                else -> getEmojiPredictionFromPool(emojis[0], emojis[1], emojis[2])
            }
        }

        setPrediction(containerRight, firstEmoji)
    }

    private fun getWordPredictionFromPool(prediction: PredictionModel.Word) =
            WordPredictionPool.instance.getPrediction(context, prediction, listener)

    /**
     * A single emoji uses the content overload. Two or more pass the list of contents, giving one
     * view that shows them all.
     */
    private fun getEmojiPredictionFromPool(vararg emojis: PredictionModel.Emoji) =
            if (emojis.size == 1) {
                EmojiPredictionPool.instance.getPrediction(context, emojis[0].content, listener)
            } else {
                EmojiPredictionPool.instance.getPrediction(context, emojis.map { emoji -> emoji.content }, listener)
            }

    /**
     * Child 0 is treated as the shown prediction. If the current view is not different, it stays,
     * and the freshly obtained view goes straight back to its pool instead of being dropped.
     */
    private fun setPrediction(container: ViewGroup, prediction: TopBarPrediction) {
        val currentPrediction = container.getChildAt(0) as? TopBarPrediction
        when {
            currentPrediction == null -> addPrediction(container, prediction)
            currentPrediction.isDifferent(prediction) -> replacePrediction(container, currentPrediction, prediction)
            else -> movePredictionToPool(prediction)
        }
    }

    /**
     * The old view leaves the container before it is pooled, so a pooled view is never still
     * attached when handed out again.
     */
    private fun replacePrediction(container: ViewGroup, currentPrediction: TopBarPrediction, newPrediction: TopBarPrediction) {
        removePrediction(container)
        movePredictionToPool(currentPrediction)
        addPrediction(container, newPrediction)
    }

    private fun addPrediction(container: ViewGroup, prediction: TopBarPrediction) = container.addView(prediction)

    /**
     * Removes the view without pooling it.
     */
    private fun removePrediction(container: ViewGroup) {
        (container.getChildAt(0) as? TopBarPrediction)?.let { container.removeView(it) }
    }

    /**
     * Returns a view to the pool matching its type. Any other TopBarPrediction type is simply
     * dropped.
     */
    private fun movePredictionToPool(prediction: TopBarPrediction) {
        when (prediction) {
            is WordPrediction -> WordPredictionPool.instance.addPredictionToPool(prediction)
            is EmojiPrediction -> EmojiPredictionPool.instance.addPredictionToPool(prediction)
            is NextServicePrediction -> ServicePredictionPool.instance.addPredictionToPool(prediction)
            is NextSearchPrediction -> SearchPredictionPool.instance.addPredictionToPool(prediction)
        }
    }

    /**
     * Empties all four pools. Called from init and onThemeChanged.
     */
    private fun clearPools() {
        WordPredictionPool.instance.clear()
        EmojiPredictionPool.instance.clear()
        ServicePredictionPool.instance.clear()
        SearchPredictionPool.instance.clear()
    }
}
