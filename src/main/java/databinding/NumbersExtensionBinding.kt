package databinding

import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import co.quavinia.syremex.core.keyboard.KeyboardPanel

/** Binding for the numbers_extension layout. */
class NumbersExtensionBinding(
    private val root: FrameLayout,
    val numbersKeyboardPanel: KeyboardPanel,
) : ViewBinding {
    override fun getRoot(): FrameLayout = root
}
