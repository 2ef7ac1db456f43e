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
     * Gets the last used scan mode.
     * @return The last used [ScanMode], or null if none was saved.
     */
    suspend fun getLastUsedPrimaryMode(): ScanMode?

    /**
     * Checks if the camera is zoomed in for Speed mode.
     * @return true if zoomed in, false otherwise.
     */
    suspend fun loadSpeedModeZoom(): Boolean

    /**
     * Gets the saved repeat scan state.
     * @return The saved [ObnoVoState], or null if none was saved.
     */
    suspend fun loadObnoVoState(): ObnoVoState?

    /**
     * Sets the repeat scan state.
     * @param state The state to set for repeat scanning.
     */
    suspend fun saveObnoVoState(state: ObnoVoState)

    /**
     * Checks if the camera is zoomed in for Accuracy mode.
     * @return true if zoomed in, false otherwise.
     */
    suspend fun loadAccuracyModeZoom(): Boolean

    /**
     * Gets the last used scan optimization setting.
     * @return The last used [ScanOptimization], or null if none was saved.
     */
    suspend fun getLastUsedSecondaryMode(): ScanOptimization?

    /**
     * Sets the scan optimization mode.
     * @param mode The optimization mode to set.
     */
    suspend fun setLastUsedSecondaryMode(mode: ScanOptimization)

    /**
     * Sets whether the camera is zoomed in for Accuracy mode.
     * @param zoomedIn true to zoom in, false to zoom out.
     */
    suspend fun saveAccuracyModeZoom(zoomedIn: Boolean)

    /**
     * Sets the scan mode.
     * @param mode The scan mode to set.
     */
    suspend fun setLastUsedPrimaryMode(mode: ScanMode)

    /**
     * Sets whether the camera is zoomed in for Speed mode.
     * @param zoomedIn true to zoom in, false to zoom out.
     */
    suspend fun saveSpeedModeZoom(zoomedIn: Boolean)
}
