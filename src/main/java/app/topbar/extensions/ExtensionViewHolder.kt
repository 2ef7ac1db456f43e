/*
 * Holds a page container, the shared listener and, for number pages only, their binding.
 */
package app.topbar.extensions

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.NumbersExtensionBinding

class ExtensionViewHolder(
    val container: ViewGroup,
    val listener: ExtensionListener
) : RecyclerView.ViewHolder(container) {
    /**
     * Set only when a Numbers page is bound; reading it earlier throws.
     */
    lateinit var numbersBinding: NumbersExtensionBinding
}
