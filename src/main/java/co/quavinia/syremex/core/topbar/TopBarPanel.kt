/*
 * Inflates the top bar layout into this ConstraintLayout and hands a list of extension bars to an
 * adapter that callers assign beforehand; with no adapter set, setExtensions only changes
 * clipping. Clipping is turned off on the panel and on the pager's RecyclerView children, so
 * content can draw past their bounds.
 */
package co.quavinia.syremex.core.topbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import co.quavinia.syremex.core.topbar.extensions.ExtensionBar
import databinding.TopBarPanelBinding
import app.topbar.extensions.ExtensionListener
import app.topbar.extensions.ExtensionPageChangeListener
import app.topbar.extensions.ExtensionsAdapter

class TopBarPanel @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding = TopBarPanelBinding.inflate(LayoutInflater.from(context), this)

    var extensionListener: ExtensionListener? = null
    var adapter: ExtensionsAdapter? = null

    fun setExtensions(extensions: List<ExtensionBar>) {
        adapter?.apply {
            this.extensions = extensions
            notifyDataSetChanged()
        }
        // Any RecyclerView among the pager's direct children stops clipping too, matching what
        // init sets on the panel itself.
        binding.topBarViewPager.children.forEach {
            if (it is RecyclerView) {
                it.clipToPadding = false
                it.clipChildren = false
            }
        }
    }

    init {
        clipChildren = false
        clipToPadding = false
    }

    val pageChangeListener = ExtensionPageChangeListener(this)

}
