/*
 * Reports and watches whether the app may draw overlays, and opens the system settings screen
 * where the user grants it. observeState polls canDrawOverlays every second and forwards only
 * changes.
 */
package app.overlay

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.floatingbutton.FloatingButtonController
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow

class OverlayPermissionRepositoryImpl(
    private val context: Context,
) : FloatingButtonController {

    override fun isEnabled(): Boolean =
        Settings.canDrawOverlays(context)

    // Polls the overlay permission once per second.
    override fun observeState(): Flow<Boolean> =
        flow {
            // The loop has no exit; it ends only when the collecting coroutine is cancelled.
            while (true) {
                emit(isEnabled())
                delay(1000)
            }
        }.distinctUntilChanged()

    override fun reset() {
        // runCatching swallows any failure to start the activity, so reset returns silently if the
        // settings screen cannot open.
        runCatching {
            Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                .setData(Uri.parse("package:${context.packageName}"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .apply {
                    context.startActivity(this)
                }
        }
    }
}
