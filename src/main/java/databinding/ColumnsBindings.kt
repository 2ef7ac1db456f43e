package databinding

import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** Binding for the prediction columns' panel layout. */
class PanelBinding(
    private val root: ConstraintLayout,
    val toggle: ImageButton,
    val list: RecyclerView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = root
}

/** Binding for one prediction column cell. */
class ColumnItemBinding(
    private val root: FrameLayout,
    val icon: AppCompatImageView,
    val label: AppCompatTextView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = root
}
