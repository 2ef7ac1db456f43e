/*
 * Contract for issuing a permission request and exposing Permission values as a Flow.
 */
package app.permission2

import kotlinx.coroutines.flow.Flow

interface PermissionRepository {

    fun request(permission: Permission)

    fun observe(): Flow<Permission>
}
