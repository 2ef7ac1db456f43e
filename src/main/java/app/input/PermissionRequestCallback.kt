/*
 * Permission request listener that receives both the granted and the denied outcome and does
 * nothing in either case.
 */
package app.input

import com.intentfilter.androidpermissions.PermissionManager
import com.intentfilter.androidpermissions.models.DeniedPermissions

internal class PermissionRequestCallback : PermissionManager.PermissionRequestListener {
    override fun onPermissionGranted() {}
    override fun onPermissionDenied(deniedPermissions: DeniedPermissions) {}
}
