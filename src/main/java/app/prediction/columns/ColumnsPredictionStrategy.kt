/*
 * Shows word predictions in a ten-column grid panel with an expand/collapse toggle. init inflates
 * the panel into the container and wires ColumnsAdapter and the toggle. Until init runs, binding
 * is null and every view update here is skipped. onPredictionsChanged passes the text of Word
 * predictions to the adapter, and a tapped label goes back through onItemClicked to the
 * PredictionListener. panelExpanded records the toggle state and is changed only by
 * onPanelExpanded and onPanelCollapsed.
 */
package app.prediction.columns

import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.quavinia.syremex.core.api.PressPosition
import co.quavinia.syremex.core.prediction.model.PredictionModel
import co.quavinia.syremex.core.prediction.strategy.PredictionListener
import co.quavinia.syremex.core.prediction.strategy.PredictionStrategy
import co.quavinia.syremex.core.themes.KeyboardTheme
import co.quavinia.syremex.core.themes.ThemesHelper
import androidx.core.content.res.ResourcesCompat
import databinding.PanelBinding

class ColumnsPredictionStrategy : PredictionStrategy {

    private var binding: PanelBinding? = null
    /**
     * This is created in init only when the divider drawable resolves. While it is null, theme
     * changes skip it.
     */
    private var decoration: GridDividerDecoration? = null

    private var listener: PredictionListener? = null

    /**
     * Holds the theme from the last onThemeChanged. init hands it to the divider, so it is null
     * there unless a theme arrived first.
     */
    private var theme: KeyboardTheme? = null

    private var panelExpanded: Boolean = false

    /**
     * Holds the last list received, so repeats can be skipped. reset clears it.
     */
    private var predictions: List<PredictionModel> = emptyList()

    private val scrollListener = ColumnsScrollListener(this)

    internal val adapter = ColumnsAdapter(
        theme = ThemesHelper.currentTheme,
        onItemClick = ::onItemClicked
    )

    /**
     * Only a LabelItem reacts; spacers and line breaks do nothing. The word reaches the listener
     * before the panel collapses.
     */
    private fun onItemClicked(item: ColumnItem, pos: PressPosition) {
        when (item) {
            is LabelItem -> {
                listener?.wordClickedWithPosition(
                    PredictionModel.Word(item.label), pos
                )
                listener?.collapsePanel()
                // This clears the flag and resets the toggle icon through onPanelCollapsed.
                onPanelCollapsed()
            }
        }
    }

    override fun init(parent: FrameLayout, listener: PredictionListener) {

        val context = parent.context
        val drawable = ResourcesCompat.getDrawable(context.resources, R.drawable.divider, context.theme)
        this.listener = listener
        decoration = drawable?.let { GridDividerDecoration(drawable, theme) }

        val view = LayoutInflater.from(context).inflate(R.layout.panel, parent, false)
        parent.addView(view)
        var id = R.id.toggle
        val toggle = ViewBindings.findChildViewById<ImageButton>(view, id)
        if (toggle != null) {
            id = R.id.list
            val list = ViewBindings.findChildViewById<RecyclerView>(view, id)
            if (list != null) {
                val panelBinding = PanelBinding(view as ConstraintLayout, toggle, list)

                adapter.let {
                    list.adapter = it
                    list.itemAnimator = null
                    // Ten spans match the ten columns the adapter divides each row into.
                    list.layoutManager = GridLayoutManager(context, 10).apply {
                        spanSizeLookup = scrollListener
                    }
                    decoration?.let { list.addItemDecoration(it) }
                }

                // This click handler uses the current listener, which onParentContainerChanged
                // may replace.
                toggle.setOnClickListener {
                    // The listener is asked to change the panel, and this object updates its own
                    // flag and icon.
                    if (panelExpanded) {
                        this.listener?.collapsePanel()
                        onPanelCollapsed()
                    } else {
                        this.listener?.expandPanel()
                        onPanelExpanded()
                    }
                }
                binding = panelBinding
                return
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )
    }

    /**
     * When the list equals the last one, the method returns early, so the grid is neither rebuilt
     * nor scrolled.
     */
    override fun onPredictionsChanged(predictions: List<PredictionModel>) {
        if (predictions == this.predictions) return
        // Non-word entries are dropped here but stay in the list stored below.
        adapter.setPredictions(
            predictions.filterIsInstance<PredictionModel.Word>().map { it.content }
        )
        binding?.list?.scrollToPosition(0)
        this.predictions = predictions
        // The toggle is hidden only when the whole list is empty, so a list with only non-word
        // entries still shows it.
        binding?.toggle?.visibility =
            if (predictions.isEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
    }

    override fun onPanelCollapsed() {
        panelExpanded = false
        binding?.toggle?.setImageResource(R.drawable.ic_arrow_expand)
    }

    override fun onPanelExpanded() {
        panelExpanded = true
        binding?.toggle?.setImageResource(R.drawable.ic_arrow_collapse)
    }

    /**
     * Moves the existing panel to the new container by detaching its root from any current parent
     * first. Before init only the listener is replaced.
     */
    override fun onParentContainerChanged(
        parent: FrameLayout,
        listener: PredictionListener
    ) {
        this.listener = listener
        binding?.let { binding ->
            binding.root.let { view ->
                (view.parent as? ViewGroup)?.let { vg ->
                    if (vg.indexOfChild(view) != -1) {
                        vg.removeView(view)
                    }
                }
                parent.addView(view)
            }
        }
    }

    override fun onLanguageChanged(locale: String) {
        reset()
    }

    override fun onSuggestionsChanged(
        suggestions: List<String>,
        selectedIndex: Int,
        type: Int
    ) = Unit

    /**
     * The adapter's theme reaches only view holders created afterwards; notifyDataSetChanged
     * rebinds the visible cells.
     */
    override fun onThemeChanged(theme: KeyboardTheme) {
        this.theme = theme
        adapter.apply {
            this.theme = theme
            notifyDataSetChanged()
        }
        decoration?.tintWithTheme(theme)
    }

    override fun predictionLayout(): List<Nothing> = emptyList()

    override fun setNextWordPredictionEnabled(enabled: Boolean) = Unit

    override fun addNextSearch(search: PredictionModel.Search) = Unit

    /**
     * Clearing predictions keeps a later identical list from being skipped. The grid becomes one
     * ten-column spacer, and toggle visibility is left as it was.
     */
    override fun reset() {
        predictions = emptyList()
        adapter.setPredictions(emptyList())
    }

    override fun isFullSize(): Boolean = true
}
