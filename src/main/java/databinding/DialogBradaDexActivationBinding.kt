package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import bradadex.activation.BradaDexActivationUiState
import bradadex.activation.BradaDexActivationViewModel
import com.belritra.keyboardwedge.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Binding for the dialog_brada_dex_activation layout: title, description and action button follow
 * the view model's uiState while the lifecycle owner is started; the deny button shows when the
 * state offers it.
 */
class DialogBradaDexActivationBinding private constructor(
    private val rootView: LinearLayout,
    val title: TextView,
    val description: TextView,
    val actionButton: Button,
    val denyButton: Button,
) : ViewBinding {

    private var job: Job? = null

    var viewModel: BradaDexActivationViewModel? = null
        set(value) {
            field = value
            bind()
        }

    var lifecycleOwner: LifecycleOwner? = null
        set(value) {
            field = value
            bind()
        }

    override fun getRoot(): LinearLayout = rootView

    private fun bind() {
        val vm = viewModel
        actionButton.setOnClickListener { vm?.proceedWithBradaDexSetup() }
        denyButton.setOnClickListener { vm?.triggerSetup() }
        job?.cancel()
        val owner = lifecycleOwner ?: return
        if (vm == null) return
        job = owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                vm.uiState.collect(::show)
            }
        }
    }

    private fun show(state: BradaDexActivationUiState) {
        title.text = state.title
        description.text = state.description
        actionButton.text = state.buttonText
        actionButton.visibility = if (state.buttonText.isEmpty()) View.GONE else View.VISIBLE
        denyButton.visibility = if (state.hasDenyButton) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * The returned root is not attached to any parent.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogBradaDexActivationBinding {
            val root = inflater.inflate(R.layout.dialog_brada_dex_activation, null, false)
            return DialogBradaDexActivationBinding(
                root as LinearLayout,
                root.findViewById(R.id.brada_dex_title),
                root.findViewById(R.id.brada_dex_description),
                root.findViewById(R.id.brada_dex_action_button),
                root.findViewById(R.id.brada_dex_deny_button),
            )
        }
    }
}
