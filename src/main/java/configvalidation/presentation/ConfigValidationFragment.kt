/*
 * Shows the configuration-validation problems that its view model reports, each as an alert
 * dialog. Injection in onCreate has to come before the first access to viewModel, because the lazy
 * viewModels delegate reads viewModelFactory when it first creates the view model. Each emitted
 * dialog data value opens a new themed dialog.
 */
package configvalidation.presentation

import android.os.Bundle
import android.view.ContextThemeWrapper
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.injection.ViewModelFactory
import app.scanmode.ScanFragmentInjector
import app.theme.Styles
import javax.inject.Inject
import kotlinx.coroutines.launch

internal class ConfigValidationFragment : Fragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Created lazily on first access, using the injected factory.
     */
    private val viewModel: ConfigValidationViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, the access to viewModel below would throw, because viewModelFactory is
        // still uninitialized.
        ScanFragmentInjector.getOrCreate().inject(this)
        // Collection is tied to the fragment's lifecycle, not its view, so every emission shows
        // another dialog, even if one is already open.
        lifecycleScope.launch {
            viewModel.dialogData
                .collect { showDialog(it) }
        }
    }

    private fun showDialog(configValidationDialogData: ConfigValidationDialogData) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(
            ContextThemeWrapper(requireContext(), Styles.ALERT_DIALOG)
        )
        builder.setTitle(configValidationDialogData.title)
        builder.setMessage(configValidationDialogData.message)
        // A null listener means the button only dismisses the dialog.
        builder.setPositiveButton(
            configValidationDialogData.buttonText, null
        )
        builder.create().show()
    }
}
