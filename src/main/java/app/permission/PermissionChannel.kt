/*
 * Sends permission requests from request to whoever collects observe, through a rendezvous
 * channel. trySend drops a request when no collector is waiting, and each request reaches only one
 * collector.
 */
package app.permission

import app.permission2.Permission
import app.permission2.PermissionRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

class PermissionChannel : PermissionRepository {

private val permissionFlow = Channel<Permission>()

override fun request(permission: Permission) {
permissionFlow.trySend(permission)
}

override fun observe(): Flow<Permission> {
return permissionFlow.receiveAsFlow()
}
}
