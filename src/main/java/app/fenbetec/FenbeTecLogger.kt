/*
 * Writes INFO-level log lines under one fixed tag for a hardware-button flow that can start a
 * scanner. The messages cover a key event being received, the press details, and the inputs to the
 * handling decision. They also cover the outcome: not handled, shutter pressed on a visible
 * scanner, scanner started for intent delivery, or scanner started for text injection. The class
 * holds no state, and nothing in it enforces the order in which these methods are called.
 */
package app.fenbetec

import android.util.Log
import com.belritra.configs.Priority
import com.belritra.fenbetec.domain.FenbeTecSource

class FenbeTecLogger {

    fun logKeyDownReceived(source: FenbeTecSource, keyCode: Int) {
        // Every method checks the "belritraExpress" tag at INFO first, so the message string is
        // built only when that level is loggable.
        if (Log.isLoggable("belritraExpress", Log.INFO)) {
            Log.i("belritraExpress", "KeyDownEvent received - source: $source, keyCode: $keyCode")
        }
    }

    /**
     * keyCode is nullable; a null value appears as the literal text "null" in the message.
     */
    fun logKeyDownEvent(source: FenbeTecSource, keyCode: Int?, handled: Boolean) {
        if (Log.isLoggable("belritraExpress", Log.INFO)) {
            Log.i(
                "belritraExpress",
                "KeyDownEvent source: $source handled: $handled keyCode: $keyCode"
            )
        }
    }

    /**
     * Puts the raw keyCode beside the optional wedge and system scan-trigger codes, so the log
     * shows which code matched. A missing code prints as "null".
     */
    fun logButtonPress(
        source: FenbeTecSource,
        keyCode: Int,
        isFenbeTecTrigger: Boolean,
        wedgeKeyCode: Int?,
        systemScanTriggersKeyCode: Int?
    ) {
        if (Log.isLoggable("belritraExpress", Log.INFO)) {
            Log.i(
                "belritraExpress",
                "FenbeTec press detected - Source: $source KeyCode: $keyCode isFenbeTecTrigger: $isFenbeTecTrigger wedgeKeyCode: $wedgeKeyCode systemScanTriggersKeyCode: $systemScanTriggersKeyCode"
            )
        }
    }

    /**
     * Records every input to the handling decision in one line; a null fenbeTecPriority prints as
     * "null".
     */
    fun logPressHandling(
        handling: Boolean,
        isScannerVisible: Boolean,
        fenbeTecPriority: Priority?,
        shouldLaunchScannerForKeyboardInjection: Boolean,
        shouldLaunchScannerForIntentDelivery: Boolean,
    ) {
        if (Log.isLoggable("belritraExpress", Log.INFO)) {
            Log.i(
                "belritraExpress",
                "FenbeTec - Handling hardware button press - Handling: $handling isScannerVisible: $isScannerVisible fenbeTecPriority: $fenbeTecPriority shouldLaunchScannerKeyboardInjection: $shouldLaunchScannerForKeyboardInjection shouldLaunchScannerForIntentDelivery: $shouldLaunchScannerForIntentDelivery"
            )
        }
    }

    /**
     * Takes no arguments and always logs the same fixed text.
     */
    fun logNotHandling() {
        if (Log.isLoggable("belritraExpress", Log.INFO)) {
            Log.i("belritraExpress", "FenbeTec - Not handling this hardware button press")
        }
    }

    fun logScannerVisible() {
        if (Log.isLoggable("belritraExpress", Log.INFO)) {
            Log.i("belritraExpress", "FenbeTec - Scanner visible - Pressing Shutter button")
        }
    }

    /**
     * Only packageName and className are taken from the AppInfo.
     */
    fun logIntentDelivery(foregroundApp: foregroundapp.AppInfo) {
        if (Log.isLoggable("belritraExpress", Log.INFO)) {
            Log.i(
                "belritraExpress",
                "FenbeTec - Starting scanner for intent delivery - PackageName: ${foregroundApp.packageName} ClassName: ${foregroundApp.className}"
            )
        }
    }

    /**
     * Takes no arguments; the message marks the text-injection path.
     */
    fun logTextInjectionStart() {
        if (Log.isLoggable("belritraExpress", Log.INFO)) {
            Log.i("belritraExpress", "FenbeTec - Starting scanner for text injection")
        }
    }
}
