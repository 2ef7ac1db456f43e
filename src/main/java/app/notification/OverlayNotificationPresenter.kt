/*
 * Keeps one ongoing notification in step with what the foreground app repository reports. start()
 * makes a main-thread scope, registers the channel on API 26 and later, and collects a combined
 * flow of the last app info and the view visibility. Each emission re-posts the notification under
 * one fixed id, with either target-app text or default text. stop() cancels that scope, so it must
 * only be called after start(), which is the only place the lateinit scope is assigned.
 */
package app.notification

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import com.belritra.express.data.foregroundapp.Visibility
import foregroundapp.AppInfo
import foregroundapp.ForegroundAppRepository
import icons.Icons
import strings.OverviewStrings

class OverlayNotificationPresenter(
    private val context: Context,
    private val notificationManager: NotificationManager,
    private val foregroundAppRepository: ForegroundAppRepository,
) {
    private lateinit var scope: CoroutineScope

    /**
     * Opens the app's own launch activity; with request code 0 and FLAG_UPDATE_CURRENT, each
     * rebuild reuses the same pending intent slot.
     */
    private fun createContentIntent() : PendingIntent =
        PendingIntent.getActivity(
            context,
            0,
            context.packageManager.getLaunchIntentForPackage(context.packageName),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

    private fun createNotificationChannel() {
        // Channels exist only from API 26; older versions get their low priority from the builder
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = context.getString(OverviewStrings.notificationChannelName)
            val description = context.getString(OverviewStrings.notificationChannelDescription)
            val importance = NotificationManager.IMPORTANCE_LOW
            // This id must match the one passed to the builder, or posts on API 26 and later would
            // target a channel that was never created.
            val channel =
                NotificationChannel("BELRITRA EXPRESS DEFAULT NOTIFICATION CHANNEL", name, importance)
            channel.description = description
            channel.setShowBadge(false)
            notificationManager.createNotificationChannel(channel)
        }
    }

    private fun createNotificationBuilder(): Notification.Builder {
        val builder: Notification.Builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder(context, "BELRITRA EXPRESS DEFAULT NOTIFICATION CHANNEL")
        } else {
            Notification.Builder(context)
                .setPriority(Notification.PRIORITY_LOW)
        }
        return builder
            .setSmallIcon(Icons.notificationSmallIcon)
            .setContentTitle(context.getString(OverviewStrings.notificationTitle))
            .setContentIntent(createContentIntent())
    }

    /**
     * combine waits until both flows have emitted once, then calls showNotification on every later
     * change of either; the notify happens inside the transform, which yields Unit.
     */
    private fun createVisibilityFlow(): Flow<Unit> =
        combine(
            foregroundAppRepository.lastAppInfo,
            foregroundAppRepository.viewVisibility,
            ::showNotification
        )

    private fun buildTargetAppNotification(targetApp: AppInfo): Notification {
        val notificationText =
            context.getString(OverviewStrings.notificationTargetAppText, targetApp.className)
        val builder = createNotificationBuilder()
            .setContentText(
                notificationText
            )
            .setStyle(Notification.BigTextStyle()
                .bigText(notificationText)
            )
        return builder.build()
    }

    /**
     * Both show methods use the same id, so each post replaces the previous notification instead
     * of adding another.
     */
    private fun showDefaultNotification() =
        notificationManager.notify(
            NOTIFICATION_ID,
            buildDefaultNotification()
        )

    private fun showTargetAppNotification(targetApp: AppInfo) =
        notificationManager.notify(
            NOTIFICATION_ID,
            buildTargetAppNotification(targetApp)
        )

    /**
     * Builds the default notification without posting it, so callers can get one before any flow
     * emission.
     */
    fun buildDefaultNotification(): Notification {
        val notificationText = context.getString(OverviewStrings.notificationDefaultText)
        val builder = createNotificationBuilder()
            .setContentText(
                notificationText
            )
            .setStyle(Notification.BigTextStyle()
                .bigText(notificationText)
            )
        return builder.build()
    }

    fun start() {
        scope = CoroutineScope(Dispatchers.Main)
        createNotificationChannel()
        val visibilityFlow = createVisibilityFlow()
        // The job from launchIn is not kept; collection ends only when stop() cancels the scope.
        visibilityFlow.launchIn(scope)
    }

    fun stop() {
        scope.cancel()
    }

    // Shows the target app only while an app is known and the overlay isn't hidden.
    private fun showNotification(targetApp: AppInfo?, visibility: Visibility) {
        // A null app gives the default text, a known app with HIDDEN also gives the default text,
        // and a known app with any other visibility shows its class name.
        if (targetApp != null && visibility != Visibility.HIDDEN) {
            showTargetAppNotification(targetApp)
        } else {
            showDefaultNotification()
        }
    }

    companion object {
        private const val NOTIFICATION_ID = 54173355
    }
}
