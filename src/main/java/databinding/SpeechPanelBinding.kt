package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.belritra.keyboardwedge.R

/** Binding for the speech_panel layout. */
class SpeechPanelBinding private constructor(
    private val root: View,
    val firstButton: ImageView,
    val secondButton: ImageView,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        fun inflate(inflater: LayoutInflater): SpeechPanelBinding {
            val root = inflater.inflate(R.layout.speech_panel, null, false)
            return SpeechPanelBinding(root, root.findViewById(R.id.speech_first_button), root.findViewById(R.id.speech_second_button))
        }
    }
}
