/*
 * Exposes the requester's permission flow to the fragment and reports a granted result back
 * through notifyGranted.
 */
package permission.ui

import androidx.lifecycle.ViewModel
import app.permission2.Permission
import app.permission2.PermissionRequester
import kotlinx.coroutines.flow.Flow

class PermissionViewModel(
    private val permissionUseCase: PermissionRequester
) : ViewModel() {

    val permissionState: Flow<Permission> = permissionUseCase.observePermissions()

    fun requestPermissions() {
        permissionUseCase.notifyGranted()
    }
}
