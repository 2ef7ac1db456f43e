/*
 * Exposes notification permission both as a one-time check and as a stream.
 */
package app.floatingbutton

import kotlinx.coroutines.flow.Flow

interface NotificationPermissionRepository {
    fun observeNotificationPermission(): Flow<Boolean>
    fun hasNotificationPermission(): Boolean
}
