package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.belritra.keyboardwedge.R

/** Binding for the find layout. */
class FindBinding private constructor(
    private val root: View,
    val container: FrameLayout,
    val barcodeContainer: ViewGroup,
    val doneButton: Button,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FindBinding {
            val root = inflater.inflate(R.layout.find, parent, attachToParent)
            return FindBinding(root, root.findViewById(R.id.container), root.findViewById(R.id.barcode_container), root.findViewById(R.id.done_button))
        }
    }
}
