package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.belritra.keyboardwedge.R

/** Binding for the apps_bar layout, merged into its parent. */
class AppsBarBinding private constructor(
    private val root: ViewGroup,
    val leadingContainer: FrameLayout,
    val trailingContainer: FrameLayout,
    val appsButton: ImageView,
    val appsRecyclerView: RecyclerView,
    val appsContainer: View,
    val panelContainer: View,
    val predictionsContainer: FrameLayout,
    val appIconContainer: View,
) : ViewBinding {
    override fun getRoot(): ViewGroup = root

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): AppsBarBinding {
            inflater.inflate(R.layout.apps_bar, parent)
            return AppsBarBinding(
                parent,
                parent.findViewById(R.id.leading_container),
                parent.findViewById(R.id.trailing_container),
                parent.findViewById(R.id.apps_button),
                parent.findViewById(R.id.apps_recycler_view),
                parent.findViewById(R.id.apps_container),
                parent.findViewById(R.id.apps_panel_container),
                parent.findViewById(R.id.predictions_container),
                parent.findViewById(R.id.app_icon_container),
            )
        }
    }
}
