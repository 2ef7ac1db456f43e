package app.permission2

import Re.g_2

interface PermissionRepository {

    /**
     * PermissionRequester calls this and then waits for notifyGranted.
     */
    fun request(permission: Permission)

    /**
     * PermissionRequester.observePermissions returns this unchanged.
     */
    fun observe(): g_2<Permission>
}
