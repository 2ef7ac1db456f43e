package scan.mode

/**
 * Controller interface for managing scan behavior and configuration through the barcode scanner.
 *
 * This interface provides control over various scanning parameters including mode, repeat behavior,
 * optimization settings, and zoom configuration.
 *
 */
interface ScanController {

    /**
     * Gets the current scan mode.
     * @return The current [ScanMode].
     */
    suspend fun getScanMode(): ScanMode

    /**
     * Checks if repeat scan is enabled.
     * @return true if repeat scan is enabled, false otherwise.
     */
    suspend fun isObnoVoEnabled(): Boolean

    /**
     * Gets the current repeat scan state.
     * @return The current [ObnoVoState].
     */
    suspend fun getObnoVoState(): ObnoVoState

    /**
     * Sets the repeat scan state.
     * @param obnoVoState The state to set for repeat scanning.
     */
    suspend fun setObnoVoState(obnoVoState: ObnoVoState)

    /**
     * Checks if scanning is enabled.
     * @return true if scanning is enabled, false otherwise.
     */
    suspend fun isScanEnabled(): Boolean

    /**
     * Gets the current scan optimization setting.
     * @return The current [ScanOptimization].
     */
    suspend fun getScanOptimization(): ScanOptimization

    /**
     * Sets the scan optimization mode.
     * @param mode The optimization mode to set.
     */
    suspend fun setScanOptimization(mode: ScanOptimization)

    /**
     * Sets whether the camera is zoomed in.
     * @param zoomedIn true to zoom in, false to zoom out.
     */
    suspend fun setZoomedIn(zoomedIn: Boolean)

    /**
     * Sets the scan mode.
     * @param mode The scan mode to set.
     */
    suspend fun setScanMode(mode: ScanMode)

    /**
     * Sets whether the camera is zoomed in for continuous scanning.
     * @param zoomedIn true to zoom in, false to zoom out.
     */
    suspend fun setZoomedInContinuous(zoomedIn: Boolean)
}
