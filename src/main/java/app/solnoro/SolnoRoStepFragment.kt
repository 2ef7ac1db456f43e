/*
 * Shows one keyboard setup step as an image and a description. The step is the
 * KeyboardConfigurationStep stored under ARG_CONFIG_STEP in the fragment's arguments. The view
 * binding is held only from onCreateView until onDestroyView. onViewCreated reads the step and
 * fills both views.
 */
package app.solnoro

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.HeaderBaseBinding
import app.di2.Drawables
import strings.OverviewStrings
import com.belritra.keyboardwedge.ui.main.dialog.KeyboardConfigurationStep

class SolnoRoStepFragment : Fragment() {
    private var binding: HeaderBaseBinding? = null

    /**
     * On Android 13 (TIRAMISU) and later, the typed getSerializable returns null when the key is
     * absent. Older versions cast the untyped result instead, and that cast throws when the value
     * is missing.
     */
    private fun configStep(): KeyboardConfigurationStep? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getSerializable(
                ARG_CONFIG_STEP,
                KeyboardConfigurationStep::class.java,
            )
        } else {
            @Suppress("DEPRECATION")
            val serializable = requireArguments().getSerializable(ARG_CONFIG_STEP)
            serializable as KeyboardConfigurationStep
        }

    /**
     * Throws if read before onCreateView or after onDestroyView, because binding is null then.
     */
    val bindingo get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = HeaderBaseBinding.inflate(inflater)
        return bindingo.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference keeps the destroyed view hierarchy from being held in memory.
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // A null step leaves the inflated layout's default contents unchanged.
        val step = configStep() ?: return
        when (step) {
            KeyboardConfigurationStep.ENABLE_KEYBOARD -> {
                bindingo.stepImage.setImageResource(Drawables.ENABLE_KEYBOARD_IMAGE)
                bindingo.stepDescription.setText(OverviewStrings.ENABLE_KEYBOARD_LABEL)
            }
            KeyboardConfigurationStep.SWITCH_KEYBOARD -> {
                bindingo.stepImage.setImageResource(Drawables.SWITCH_KEYBOARD_IMAGE)
                bindingo.stepDescription.setText(OverviewStrings.SWITCH_KEYBOARD_LABEL)
            }
        }
    }

    companion object {
        const val ARG_CONFIG_STEP = "ARG_CONFIG_STEP"
    }
}
