/*
 * Keeps an Enabled or Disabled scanner mode in a state flow, gated by a config availability check.
 * initObnoVoState loads the value from the injected ScanController and falls back to Disabled on
 * null. toggleObnoVo flips between the two values and writes the result back. When the mode is
 * unavailable, both calls return early and the state remains Unknown.
 */
package app.obnovo

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import scan.mode.ObnoVoState
import scan.mode.ScanController
import scanner.config.MainScannerConfigUseCase

class ObnoVoUseCase(
    private val configUseCase: MainScannerConfigUseCase,
) : KoinComponent {

    /**
     * Resolved lazily through Koin on first use, not passed through the constructor.
     */
    private val repeatScanner: ScanController by inject()

    private val mutableObnoVoState = MutableStateFlow<ObnoVoState>(ObnoVoState.Unknown)
    val obnoVoState: StateFlow<ObnoVoState> get() = mutableObnoVoState

    suspend fun initObnoVoState() {
        if (!configUseCase.isObnoVoAvailable()) return
        mutableObnoVoState.update {
            repeatScanner.loadObnoVoState() ?: ObnoVoState.Disabled
        }
    }

    suspend fun toggleObnoVo() {
        if (!configUseCase.isObnoVoAvailable()) return
        mutableObnoVoState.update {
            when (it) {
                ObnoVoState.Disabled -> ObnoVoState.Enabled
                ObnoVoState.Enabled -> ObnoVoState.Disabled
                // Toggling before initObnoVoState keeps the state Unknown.
                ObnoVoState.Unknown -> ObnoVoState.Unknown
            }
        }

        // Saves even when the state remained Unknown.
        repeatScanner.saveObnoVoState(obnoVoState.value)
    }
}
