package util

import android.util.Log

/**
 * Logs problems that the keyboard works around rather than fails on.
 */
object ErrorReporter {
    fun report(message: String) {
        Log.w("Syremex", message)
    }
}
