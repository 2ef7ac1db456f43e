/*
 * Runs a permission request for each Permission value that PermissionViewModel emits. Each value
 * is stored as the pending one. It is then either reported as granted at once or passed to the
 * system request launcher registered in onCreate. The launcher's result either reports the grant
 * through the view model or opens a dialog for the pending value. That dialog can retry the
 * request or open the app's settings page.
 */
package permission.ui

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.permission2.Permission
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import strings.OverviewStrings

class PermissionFragment : Fragment() {

    private val viewModel: PermissionViewModel by viewModel()
    /**
     * The collector sets this before each launch, and the result callback reads it, since the
     * callback has no other record of which Permission was requested.
     */
    private var pendingPermission: Permission? = null
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registration happens in onCreate, before the fragment is started, as the Activity Result
        // API requires.
        registerPermissionLauncher()

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.permissionState.collect { permission ->
                    pendingPermission = permission
                    // A Permission with an empty names list counts as granted, because all returns
                    // true on an empty list.
                    if (permission.isAllGranted()) {
                        viewModel.requestPermissions()
                    } else {
                        permissionLauncher?.launch(permission.names.toTypedArray())
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        permissionLauncher?.unregister()
        permissionLauncher = null
    }

    private fun Permission.isAllGranted(): Boolean {
        return names.all { name ->
            ContextCompat.checkSelfPermission(requireContext(), name) == PackageManager.PERMISSION_GRANTED
        }
    }

    private fun registerPermissionLauncher() {
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            val permissionsState = permissions.all { it.value }
            if (permissionsState) {
                viewModel.requestPermissions()
            } else {
                pendingPermission?.let(::showRationaleDialog)
            }
        }
    }

    private fun showRationaleDialog(permission: Permission) {
        AlertDialog.Builder(requireContext())
            .setTitle(OverviewStrings.title_rationale)
            .setMessage(permission.rationaleTextResID)
            .apply {
                // Retry is offered only while at least one name still reports that a rationale
                // should be shown.
                if (permission.shouldShowRationale()) {
                    setPositiveButton(android.R.string.ok) { _, _ ->
                        permissionLauncher?.launch(permission.names.toTypedArray())
                    }
                } else {
                    // No rationale can be shown any more: send the user to the app's settings page
                    setPositiveButton(OverviewStrings.open_settings) { _, _ ->
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        // A package: URI with this app's package name points the details screen at
                        // this app.
                        val uri = Uri.fromParts("package", requireContext().packageName, null)
                        intent.data = uri
                        startActivity(intent)
                    }
                }
            }
            .setNegativeButton(android.R.string.cancel) { _, _ -> }
            .setIcon(android.R.drawable.ic_dialog_alert)
            .show()
    }

    private fun Permission.shouldShowRationale(): Boolean {
        return names.any { shouldShowRequestPermissionRationale(it) }
    }
}
