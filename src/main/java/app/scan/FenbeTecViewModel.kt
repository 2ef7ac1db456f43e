/*
 * Forwards key events from the scan screen to an injected use case. Every call is tagged with the
 * SCAN_ACTIVITY source. Koin resolves the handler lazily on first use.
 */
package app.scan

import androidx.lifecycle.ViewModel
import com.belritra.fenbetec.domain.FenbeTecSource
import fenbetec.FenbeTecUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class FenbeTecViewModel : ViewModel(), KoinComponent {

    private val handler: FenbeTecUseCase by inject()

    fun onKeyEvent(keyCode: Int, handled: Boolean) {
        handler.logKeyEvent(FenbeTecSource.SCAN_ACTIVITY, keyCode, handled)
    }

    fun onKeyPressed(keyCode: Int) {
        handler.logKeyPress(FenbeTecSource.SCAN_ACTIVITY, keyCode)
    }

    /**
     * Suspends until the use case decides, then returns its boolean result unchanged.
     */
    suspend fun onKeyPressedSuspend(keyCode: Int): Boolean {
        return handler.onFenbeTecPressed(FenbeTecSource.SCAN_ACTIVITY, keyCode)
    }
}
