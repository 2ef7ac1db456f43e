/*
 * A foreground service that keeps the overlay running. onCreate starts the notification presenter
 * and then the overlay presenter, and onDestroy stops them in reverse order. Each start command
 * promotes the service to the foreground with the presenter's default notification. Binding
 * returns null.
 */
package com.belritra.floatingbutton.presentation

import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.ServiceCompat
import org.koin.android.ext.android.inject
import app.notification.OverlayNotificationPresenter
import app.notification.OverlayPresenter

/**
 * A fixed id, so repeated startForeground calls reuse one notification.
 */
private const val OVERLAY_NOTIFICATION_ID = 54173355

class OverlaySystemService : Service() {

    private val overlayManager: OverlayNotificationPresenter by inject()

    private val overlayController: OverlayPresenter by inject()

    override fun onCreate() {
        super.onCreate()
        overlayManager.start()
        overlayController.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        overlayController.stop()
        overlayManager.stop()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        ServiceCompat.startForeground(
            this,
            OVERLAY_NOTIFICATION_ID,
            overlayManager.buildDefaultNotification(),
            getServiceFlags(),
        )
        // START_STICKY asks the system to recreate the service after it is killed, calling
        // onStartCommand again with a null intent.
        return START_STICKY
    }

    /**
     * From API 34 a foreground service type must be declared, and special-use is chosen here;
     * older versions pass 0.
     */
    private fun getServiceFlags() =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE
        } else {
            0
        }

    override fun onBind(intent: Intent?): IBinder? = null
}
