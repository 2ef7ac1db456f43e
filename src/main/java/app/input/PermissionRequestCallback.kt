package app.input

import com.intentfilter.androidpermissions.d_2
import com.intentfilter.androidpermissions.models.DeniedPermissions

/**
 * Both callbacks do nothing, so neither outcome of the request leads to any action here.
 */
internal class PermissionRequestCallback : d_2.a_2 {
    override fun a() {}
    override fun b(deniedPermissions: DeniedPermissions) {}
}
