package com.belritra.appforegrounddetection.presentation

import android.accessibilityservice.AccessibilityService
import android.content.Intent
import android.util.Log
import android.view.KeyEvent
import android.view.accessibility.AccessibilityEvent
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.inject
import app.presentation.AccessibilityPresenter

/**
 * Accessibility service class which is instantiated by Android framework when the accessibility
 * feature is enabled.
 */
class ExpressAccessibilityService :
    AccessibilityService() {
    /**
     * Controller for accessibility service.
     */
    private val controller: AccessibilityPresenter by inject()

    /**
     * Used to know when the accessibility service is connecting to Android
     */
    private fun logConnecting() {
        if (Log.isLoggable("belritraExpress", Log.INFO)) {
            Log.i("belritraExpress", "Accessibility service connecting")
        }
    }

    /**
     * Used to know when the accessibility service is disconnecting from Android
     */
    private fun logDisconnecting() {
        if (Log.isLoggable("belritraExpress", Log.INFO)) {
            Log.i("belritraExpress", "Accessibility service disconnecting")
        }
    }

    override fun onAccessibilityEvent(event: AccessibilityEvent?) {
        event?.let {
            val windowList = windows
            controller.onAccessibilityEvent(it, windowList)
        }
    }

    override fun onInterrupt() {
        // we don't want to implement it
    }

    override fun onKeyEvent(event: KeyEvent?): Boolean {
        return if (event?.action == KeyEvent.ACTION_DOWN) {
            controller.releaseHardwareKey(event.keyCode)
            val reportAndConsume = runBlocking {
                controller.shouldHandleFenbeTec(event.keyCode)
            }
            controller.reportHardwareKey(event.keyCode, reportAndConsume)
            return reportAndConsume || super.onKeyEvent(event)
        } else {
            super.onKeyEvent(event)
        }
    }

    override fun onServiceConnected() {
        super.onServiceConnected()
        logConnecting()
        controller.start()
    }

    override fun onUnbind(intent: Intent?): Boolean {
        logDisconnecting()
        controller.cancelObservers()
        return super.onUnbind(intent)
    }
}
