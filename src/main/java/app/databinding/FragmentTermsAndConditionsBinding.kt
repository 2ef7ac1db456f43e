package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.belritra.keyboardwedge.R

/** The binding of res/layout/fragment_terms_and_conditions.xml; the layout binds no variables. */
class FragmentTermsAndConditionsBinding private constructor(
    val root: View,
    val toolbar: Toolbar,
    val termsAndConditionsText: TextView,
) {
    companion object {
        fun inflate(inflater: LayoutInflater): FragmentTermsAndConditionsBinding {
            val root = inflater.inflate(R.layout.fragment_terms_and_conditions, null, false)
            return FragmentTermsAndConditionsBinding(
                root,
                root.findViewById(R.id.toolbar),
                root.findViewById(R.id.terms_and_conditions_text),
            )
        }
    }
}
