package scanner.config

/**
 * Loads the configuration of the current scan session.
 */
interface ConfigRepository {
    suspend fun load(): ScannerConfig
}
