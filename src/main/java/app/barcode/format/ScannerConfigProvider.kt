package app.barcode.format

import com.belritra.configs.ScanToFile

/**
 * Loads the scan-to-file configuration.
 */
interface ScannerConfigProvider {
    /**
     * Callers must handle a null result, which means there is no configuration.
     */
    suspend fun loadConfig(): ScanToFile?
}
