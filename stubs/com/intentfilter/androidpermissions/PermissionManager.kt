// Stand-in for com.intentfilter:android-permissions' PermissionManager (not served by the
// registries): it reports which of the asked permissions the app already holds; it has no screen
// of its own to ask the user with.
package com.intentfilter.androidpermissions

import android.content.Context
import android.content.pm.PackageManager
import com.intentfilter.androidpermissions.models.DeniedPermission
import com.intentfilter.androidpermissions.models.DeniedPermissions

class PermissionManager private constructor(private val context: Context) {

    interface PermissionRequestListener {
        fun onPermissionGranted()
        fun onPermissionDenied(deniedPermissions: DeniedPermissions)
    }

    fun checkPermissions(permissions: Collection<String>, listener: PermissionRequestListener) {
        val denied = permissions.filter { context.checkCallingOrSelfPermission(it) != PackageManager.PERMISSION_GRANTED }
        if (denied.isEmpty()) {
            listener.onPermissionGranted()
        } else {
            listener.onPermissionDenied(DeniedPermissions().apply { denied.forEach { add(DeniedPermission(it, false)) } })
        }
    }

    companion object {
        fun getInstance(context: Context): PermissionManager = PermissionManager(context.applicationContext)
    }
}
