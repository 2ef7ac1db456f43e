/*
 * Backs UptimeProvider with Android's since-boot clock, which excludes deep sleep.
 */
package app.inject

import android.os.SystemClock

class SystemUptimeProvider: UptimeProvider {

    override fun uptimeMillis(): Long {
        return SystemClock.uptimeMillis()
    }

}
