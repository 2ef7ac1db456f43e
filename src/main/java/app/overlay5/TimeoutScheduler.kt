/*
 * Runs timeout callbacks on the main thread after a delay and can cancel every pending one.
 */
package app.overlay5

import android.os.Handler
import android.os.Looper
import app.time.TimeInterval

/** Default implementation backed by the main thread handler. */
internal class TimeoutScheduler : TimeoutScheduling {
  private val handler = Handler(Looper.getMainLooper())

  override fun schedule(onTimeout: () -> Unit, timeout: TimeInterval) {
    handler.postDelayed({ onTimeout() }, timeout.toMillis())
  }

  override fun cancelPending() {
    // A null token removes every callback posted through this handler.
    handler.removeCallbacksAndMessages(null)
  }
}
