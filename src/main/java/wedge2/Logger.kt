/*
 * Sends messages to Android's log under one tag and drops any below level; because level stays at
 * WARN, only warn and error calls are written.
 */
package wedge2

import android.util.Log

/**
 * Simple internal logger. Messages below [level] are dropped.
 */
internal object Logger {

    private var level: Int = Log.WARN

    fun debug(msg: String) {
        if (level <= Log.DEBUG) Log.d("BLEKeyboardWedgeSDK", msg)
    }

    fun error(msg: String) {
        if (level <= Log.ERROR) Log.e("BLEKeyboardWedgeSDK", msg)
    }

    fun info(msg: String) {
        if (level <= Log.INFO) Log.i("BLEKeyboardWedgeSDK", msg)
    }

    fun warn(msg: String) {
        if (level <= Log.WARN) Log.w("BLEKeyboardWedgeSDK", msg)
    }
}
