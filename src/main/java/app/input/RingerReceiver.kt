package app.input

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import co.quavinia.syremex.core.keyboard.KeyboardService

/**
 * Re-reads the ringer mode whenever it changes, so key feedback follows it.
 */
class RingerReceiver(private val service: KeyboardService) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        service.updateRingerMode()
    }
}
