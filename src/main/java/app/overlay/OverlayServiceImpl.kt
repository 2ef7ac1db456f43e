package app.overlay

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import app.floatingbutton.ServiceController
import com.belritra.floatingbutton.presentation.OverlaySystemService

class OverlayServiceImpl(
    private val context: Context,
) : ServiceController {

    private val serviceIntent: Intent
        get() = Intent(context, OverlaySystemService::class.java)

    override fun start() {
        // The service calls startForeground in onStartCommand, as a foreground start requires.
        ContextCompat.startForegroundService(context, serviceIntent)
    }

    override fun stop() {
        context.stopService(serviceIntent)
    }
}
