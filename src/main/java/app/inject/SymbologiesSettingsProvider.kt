/*
 * Wraps the configured symbology settings, inserted unquoted, in a JSON object under a symbologies
 * key.
 */
package app.inject

import scanner.config.MainScannerConfigUseCase

class SymbologiesSettingsProvider(private val configUseCase: MainScannerConfigUseCase) {

    suspend fun getJsonSettings(): String {
        return "{\"symbologies\":${configUseCase.getSymbologiesSettings()}}"
    }

}
