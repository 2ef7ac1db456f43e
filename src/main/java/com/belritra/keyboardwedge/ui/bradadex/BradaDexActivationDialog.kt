/*
 * Shows a dismissible dialog whose layout is bound to a view model, and reacts to three of the
 * view model's flows while the fragment is at least started. One flow opens the system
 * accessibility settings, one requests the notification permission on Android 13 and later, and
 * one closes the dialog. However the dialog is closed, onDismiss then calls startOnboarding on the
 * view model. The binding is held only between onCreateView and onDestroyView.
 */
package com.belritra.keyboardwedge.ui.bradadex

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.belritra.keyboardwedge.ui.main.dialog.BaseDialogFragment
import databinding.DialogBradaDexActivationBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import bradadex.activation.BradaDexActivationViewModel

class BradaDexActivationDialog : BaseDialogFragment() {

    private var binding : DialogBradaDexActivationBinding? = null

    private val viewModel: BradaDexActivationViewModel by viewModel()

    /**
     * The launcher is registered when the fragment is constructed, because registration must
     * happen before the fragment is created. Results from each later launch go to the callback
     * built by onPermissionResult.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), onPermissionResult())

    override val canDismiss: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        DialogBradaDexActivationBinding.inflate(LayoutInflater.from(context))
            .also {
                binding = it
                it.viewModel = viewModel
                // The view's lifecycle is used so that bound UI updates stop when the view is
                // destroyed, even while the fragment itself lives on.
                it.lifecycleOwner = viewLifecycleOwner
            }

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the field stops the fragment from holding views after they are gone, so
        // binding!! is valid only while a view exists.
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs for every kind of dismissal, including the one triggered by setupCompleted and
        // a plain user cancel.
        viewModel.startOnboarding()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observePermissionRequest()
        observeAccessibilityServiceRequest()
        observeSetupCompletion()
    }

    private fun observeAccessibilityServiceRequest() {
        lifecycleScope.launch {
            // Collection is cancelled whenever the fragment drops below STARTED and begins again
            // when it returns.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.watchOverlayStatus().collect {
                    val intent = Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)
                    // The activity is started from a plain context, so it needs a new task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    requireContext().startActivity(intent)
                }
            }
        }
    }

    private fun observePermissionRequest() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.watchOverlayPermission().collect {
                    // Below Android 13 this permission is not requested at runtime, so emissions
                    // are ignored there.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    }
                }
            }
        }
    }

    private fun observeSetupCompletion() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.setupCompleted.collect {
                    dismiss()
                }
            }
        }
    }

    // When the notification permission was denied for good, send the user to the app's settings page
    private fun onPermissionResult(): ActivityResultCallback<Boolean> {
        return ActivityResultCallback { isGranted ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // After a first denial the rationale check returns true, so the settings page
                // opens only once the system will no longer show the prompt.
                if (!isGranted && !shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    // This package URI makes the settings screen open on this app's own details
                    // page.
                    val uri = Uri.fromParts("package", requireContext().packageName, null)
                    intent.data = uri
                    startActivity(intent)
                }
            }
        }
    }

}
