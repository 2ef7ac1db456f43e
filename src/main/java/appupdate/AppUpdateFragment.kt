/*
 * Shows app-update dialogs and opens the Play Store in response to events from an activity-scoped
 * view model. onStart asks for an update check, events collected since onCreate choose the dialog,
 * and button presses go back to the view model as inputs. Only one dialog is held at a time, and
 * an open optional dialog is rebuilt from saved state.
 */
package appupdate

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ContextThemeWrapper
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.viewmodel.resolveViewModel
import strings.OverviewStrings
import theme.DialogStyles

@OptIn(KoinInternalApi::class)
class AppUpdateFragment : Fragment() {

    // Shared with the host activity and resolved through Koin.
    private val viewModel: AppUpdateViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val owner: ViewModelStoreOwner = requireActivity()
        val viewModelStore = owner.viewModelStore

        val extras = if (owner is ComponentActivity) {
            owner.defaultViewModelCreationExtras
        } else {
            defaultViewModelCreationExtras
        }

        return@lazy resolveViewModel(
            AppUpdateViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = null,
            scope = getKoinScope(),
            parameters = null
        )
    }

    /**
     * The dialog currently held. The two flags record its kind for onSaveInstanceState and keep
     * their last values after it closes.
     */
    private var updateDialog: AlertDialog? = null
    private var updateDialogRequired = false
    private var updateDialogAskAdmin = false

    // One update dialog at a time: a newer one replaces the one showing instead of leaking it.
    private fun showDialog(builder: AlertDialog.Builder, askAdmin: Boolean, updateRequired: Boolean) {
        updateDialog?.dismiss()
        updateDialogAskAdmin = askAdmin
        updateDialogRequired = updateRequired
        updateDialog = builder.create().also { it.show() }
    }

    private fun createDialogBuilder() = AlertDialog.Builder(
        ContextThemeWrapper(requireContext(), DialogStyles.appUpdateDialog)
    )

    private fun observeEvents() {
        // Collection runs while the fragment is at least CREATED and starts in onCreate, before
        // onStart sends CheckUpdate. The flow keeps no replay, so an event emitted while nothing
        // collects is lost.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.getUiEvents().collect { event ->
                    when (event) {
                        is UpdateUiEvent.OpenStore -> openPlayStore()
                        is UpdateUiEvent.ShowUpdateDialog -> {
                            showUpdateDialog(event.askAdmin, event.requiredUpdate)
                        }

                        // Idle and Exit need no action here; a Later button already closes its own
                        // dialog.
                        UpdateUiEvent.Idle,
                        UpdateUiEvent.Exit -> Unit
                    }
                }
            }
        }
    }

    /**
     * Opens the app's page in the Play Store.
     */
    private fun openPlayStore() {
        Intent(Intent.ACTION_VIEW).also {
            it.data =
                Uri.parse("https://play.google.com/store/apps/details?id=${requireContext().packageName}")
            // Restricting the intent to the Play Store package keeps the web URL from resolving to
            // a browser.
            it.setPackage("com.android.vending")
            startActivity(it)
        }
    }

    /**
     * Used for the ask-admin case: there is no update button, only Close app when the update is
     * required or Later otherwise, and back or outside touch cannot cancel it.
     */
    private fun showRequiredUpdateDialog(updateRequired: Boolean) {
        val builder = createDialogBuilder()
        builder.setTitle(OverviewStrings.askAdminTitle)
            .setMessage(OverviewStrings.askAdminMessage)
            .setCancelable(false)
        if (updateRequired) {
            builder.setPositiveButton(
                OverviewStrings.closeApp
            ) { dialog, which -> closeApp(dialog, which) }
        } else {
            builder.setNegativeButton(
                OverviewStrings.later
            ) { dialog, which -> onDismissClicked(dialog, which) }
        }

        showDialog(builder, askAdmin = true, updateRequired = updateRequired)
    }

    private fun closeApp(dialog: DialogInterface, which: Int) {
        // Finishing the host activity is the only way out of a required ask-admin dialog.
        requireActivity().finish()
    }

    private fun onDismissClicked(dialog: DialogInterface, which: Int) {
        viewModel.input(AppUpdateInput.DismissDialog)
    }

    private fun showUpdateDialog(
        askAdmin: Boolean,
        updateRequired: Boolean
    ) {
        // askAdmin picks the dialog; updateRequired only decides its buttons.
        if (askAdmin) {
            showRequiredUpdateDialog(updateRequired)
        } else {
            showOptionalUpdateDialog(updateRequired)
        }
    }

    private fun showOptionalUpdateDialog(updateRequired: Boolean) {
        val builder = createDialogBuilder()
        builder.setTitle(OverviewStrings.updateTitle)
            .setMessage(OverviewStrings.updateMessage)
            .setPositiveButton(
                OverviewStrings.update
            ) { dialog, id -> onUpdateClicked(dialog, id) }
            .setCancelable(false)

        // Without Later, a required update leaves Update as the only button, and
        // setCancelable(false) blocks every other exit.
        if (!updateRequired) {
            builder.setNegativeButton(
                OverviewStrings.later
            ) { dialog, id -> onLaterClicked(dialog, id) }
        }
        showDialog(builder, askAdmin = false, updateRequired = updateRequired)
    }

    private fun onLaterClicked(dialog: DialogInterface, id: Int) {
        viewModel.input(AppUpdateInput.DismissDialog)
    }

    private fun onUpdateClicked(dialog: DialogInterface, id: Int) {
        viewModel.input(AppUpdateInput.UpdateClicked)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only optional dialogs are saved, so the restore passes updateRequired false. For
        // example, a saved askAdmin of true brings back the ask-admin dialog with its Later
        // button.
        observeEvents()
        if (savedInstanceState?.getBoolean(KEY_OPTIONAL_DIALOG_SHOWING) == true) {
            showUpdateDialog(savedInstanceState.getBoolean(KEY_ASK_ADMIN), false)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A required update is shown again by the check in onStart.
        outState.putBoolean(
            KEY_OPTIONAL_DIALOG_SHOWING,
            updateDialog?.isShowing == true && !updateDialogRequired
        )
        // Written every time, but read back only when the showing flag is true.
        outState.putBoolean(KEY_ASK_ADMIN, updateDialogAskAdmin)
    }

    override fun onDestroy() {
        // Dismissing here keeps the dialog window from outliving the fragment and drops the stale
        // reference.
        updateDialog?.dismiss()
        updateDialog = null
        super.onDestroy()
    }

    private companion object {
        const val KEY_OPTIONAL_DIALOG_SHOWING = "optionalUpdateDialogShowing"
        const val KEY_ASK_ADMIN = "updateDialogAskAdmin"
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start; the view model's once-only flag keeps a non-immediate update from
        // reopening its dialog, while an immediate one comes back each time.
        viewModel.input(AppUpdateInput.CheckUpdate)
    }
}
