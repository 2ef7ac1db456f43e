/*
 * Starts the overlay through OverlayUseCase when the boot-completed or user-present broadcast
 * arrives. A null intent or any other action is ignored.
 */
package com.belritra.floatingbutton.presentation

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.floatingbutton.OverlayUseCase

class BootBroadcastReceiver : BroadcastReceiver(), KoinComponent {

    private val controller: OverlayUseCase by inject()

    override fun onReceive(context: Context, intent: Intent?) {
        if (intent?.action == Intent.ACTION_BOOT_COMPLETED || intent?.action == Intent.ACTION_USER_PRESENT) {
            // runBlocking holds onReceive on its thread until startOverlay completes, keeping the
            // work within the receiver call.
            runBlocking {
                controller.startOverlay()
            }
        }
    }
}
