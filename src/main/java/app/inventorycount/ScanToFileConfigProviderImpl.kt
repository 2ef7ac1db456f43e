package app.inventorycount

import app.export.ScanToFileConfigProvider
import com.belritra.configs.Config
import config.service.ConfigService

internal class ScanToFileConfigProviderImpl(
    private val configService: ConfigService
) : ScanToFileConfigProvider {
    override suspend fun getScanToFileConfig(): String? {
        // A null config falls through both checks and yields null.
        val config: Config? = configService.getConfig()

        // First check if we have the barcode transformations configuration
        val barcodeTransformationsConfig = 
            config?.count?.barcodeTransformations?.toString()
        // Transformations take precedence: when both sections exist, the scan-to-file section is
        // never returned.
        if (barcodeTransformationsConfig != null) {
            return barcodeTransformationsConfig
        }

        // If not found, check if we have direct scan-to-file configuration
        val scanToFileConfig = config?.scanToFile?.toString()
        if (scanToFileConfig != null) {
            return scanToFileConfig
        }

        // If neither is found, return null
        return null
    }
}
