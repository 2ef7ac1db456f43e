package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import androidx.viewbinding.ViewBinding
import com.belritra.keyboardwedge.R

/** Binding for the top_bar_panel layout, merged into its parent. */
class TopBarPanelBinding private constructor(
    private val root: ViewGroup,
    val topBarViewPager: ViewPager2,
) : ViewBinding {
    override fun getRoot(): ViewGroup = root

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): TopBarPanelBinding {
            inflater.inflate(R.layout.top_bar_panel, parent)
            return TopBarPanelBinding(parent, parent.findViewById(R.id.top_bar_view_pager))
        }
    }
}
