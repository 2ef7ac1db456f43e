/*
 * Reports whether the app may post notifications, treating every release before TIRAMISU as
 * granted because that runtime permission only exists from then. The flow polls
 * checkSelfPermission every second, emitting false until it sees a grant, then emits true and
 * completes; distinctUntilChanged collapses the repeated false values.
 */
package app.overlay

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import app.floatingbutton.NotificationPermissionRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow

class PostNotificationsRepositoryImpl(
    private val context: Context,
) : NotificationPermissionRepository {

    // Polls once per second until the permission is granted.
    override fun observeNotificationPermission(): Flow<Boolean> =
        flow {
            if (sdkVersion < Build.VERSION_CODES.TIRAMISU) {
                emit(true)
                return@flow
            }

            while (true) {
                // Polling stops at the first grant, so a later revocation is never reported by
                // this flow.
                if (hasPostNotificationsPermission()) {
                    emit(true)
                    break
                }

                emit(false)
                delay(1000)
            }
        }.distinctUntilChanged()

    /**
     * Both callers check sdkVersion before reaching the API 33 permission constant.
     */
    @SuppressLint("NewApi")
    override fun hasNotificationPermission(): Boolean {
            if (sdkVersion < Build.VERSION_CODES.TIRAMISU) {
                return true
            }
            return hasPostNotificationsPermission()
        }

    @SuppressLint("NewApi")
    private fun hasPostNotificationsPermission(): Boolean {
        return context.checkSelfPermission(
            Manifest.permission.POST_NOTIFICATIONS,
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Read on every access from Build.VERSION.SDK_INT rather than stored.
     */
    val sdkVersion: Int get() = Build.VERSION.SDK_INT
}
