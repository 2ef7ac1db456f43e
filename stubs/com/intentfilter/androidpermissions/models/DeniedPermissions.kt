// Stand-in for com.intentfilter:android-permissions' denied permission models (not served by the
// registries).
package com.intentfilter.androidpermissions.models

data class DeniedPermission(val permission: String, val shouldShowRationale: Boolean)

class DeniedPermissions : HashSet<DeniedPermission>()
