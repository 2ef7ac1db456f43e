/*
 * Saves and restores scanner mode choices, a state value and two zoom flags in a Preferences
 * DataStore. Enum values are stored as strings through paired encode and decode functions. Each
 * load reads one snapshot by taking the first emission of the data flow, and each save goes
 * through an edit transaction. A missing key or an unrecognised string loads as null.
 */
package scan.mode

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Default implementation of [ScanController] that uses Preferences DataStore
 * to store settings.
 *
 * @param dataStore The DataStore to use for storing settings.
 */
class ScannerSettingsRepositoryImpl(private val dataStore: DataStore<Preferences>) :
    ScanController {
    override suspend fun getLastUsedPrimaryMode(): ScanMode? {
        // first() suspends until the DataStore yields its current snapshot, then stops collecting.
        // An absent key gives null before decoding is tried.
        return dataStore.data.map { it[primaryModeKey] }.first()
            ?.let { decodePrimaryMode(it) }
    }

    /**
     * Get the latest state of the zoom in Speed mode.
     */
    override suspend fun loadSpeedModeZoom(): Boolean =
        dataStore.data.map { it[speedModeZoomKey] ?: false }.first()

    override suspend fun loadObnoVoState(): ObnoVoState? {
        return dataStore.data.map { it[obnoVoKey] }.first()?.let { decodeObnoVoState(it) }
    }

    override suspend fun saveObnoVoState(state: ObnoVoState) {
        // edit applies the change as one atomic read-modify-write and only replaces this key.
        dataStore.edit {
            it[obnoVoKey] = obnoVoStateToString(state)
        }
    }

    /**
     * Get the latest state of the zoom in Accuracy mode.
     */
    override suspend fun loadAccuracyModeZoom(): Boolean =
        dataStore.data.map { it[accuracyModeZoomKey] ?: false }.first()

    override suspend fun getLastUsedSecondaryMode(): ScanOptimization? =
        dataStore.data.map { it[secondaryModeKey] }.first()?.let {
            // An absent key or an unmatched string gives null, so callers must handle "no saved
            // value".
            secondaryModeFromString(it)
        }

    override suspend fun setLastUsedSecondaryMode(mode: ScanOptimization) {
        dataStore.edit {
            it[secondaryModeKey] = secondaryModeToString(mode)
        }
    }

    /**
     * Save Accuracy mode zoom state.
     */
    override suspend fun saveAccuracyModeZoom(zoomedIn: Boolean) {
        dataStore.edit {
            // Only this key changes, so the Speed flag keeps its stored value.
            it[accuracyModeZoomKey] = zoomedIn
        }
    }

    override suspend fun setLastUsedPrimaryMode(mode: ScanMode) {
        dataStore.edit {
            it[primaryModeKey] = primaryModeToString(mode)
        }
    }

    /**
     * Save Speed mode zoom state.
     */
    override suspend fun saveSpeedModeZoom(zoomedIn: Boolean) {
        dataStore.edit {
            it[speedModeZoomKey] = zoomedIn
        }
    }

    /**
     * Strings not matched here decode to null, which callers get the same way as no saved mode.
     */
    private fun decodePrimaryMode(mode: String): ScanMode? = when (mode) {
        "single_scan" -> ScanMode.SingleScan
        "unknown" -> ScanMode.Unknown
        "list_building" -> ScanMode.ListBuilding
        else -> null
    }

    /**
     * The stored text "unavailable" maps back to ObnoVoState.Unknown. This must stay the inverse
     * of obnoVoStateToString, or saved values will come back as null.
     */
    private fun decodeObnoVoState(state: String): ObnoVoState? = when (state) {
        "enabled" -> ObnoVoState.Enabled
        "disabled" -> ObnoVoState.Disabled
        "unavailable" -> ObnoVoState.Unknown
        else -> null
    }

    /**
     * The when has no else branch, so adding a ScanMode case stops compilation until it is given a
     * string here.
     */
    private fun primaryModeToString(mode: ScanMode): String = when (mode) {
        ScanMode.Unknown -> "unknown"
        ScanMode.SingleScan -> "single_scan"
        ScanMode.ListBuilding -> "list_building"
        ScanMode.PelnoToContinuousScanning -> "pelnoto_continuous_scanning"
        ScanMode.BluetoothModeContinuousScanning -> "bluetooth_mode_continuous_scanning"
    }

    private fun obnoVoStateToString(state: ObnoVoState): String = when (state) {
        ObnoVoState.Enabled -> "enabled"
        ObnoVoState.Disabled -> "disabled"
        ObnoVoState.Unknown -> "unavailable"
    }

    private fun secondaryModeToString(mode: ScanOptimization): String = when (mode) {
        ScanOptimization.Unknown -> "unknown"
        ScanOptimization.Speed -> "speed"
        ScanOptimization.Accuracy -> "accuracy"
        ScanOptimization.Batch -> "batch"
        // The stored strings are persisted data. Renaming one, for example "batchCount", would
        // make values already on disk decode to null.
        ScanOptimization.BatchCount -> "batchCount"
    }

    private fun secondaryModeFromString(mode: String): ScanOptimization? = when (mode) {
        "unknown" -> ScanOptimization.Unknown
        "speed" -> ScanOptimization.Speed
        "accuracy" -> ScanOptimization.Accuracy
        "batch" -> ScanOptimization.Batch
        "batchCount" -> ScanOptimization.BatchCount
        else -> null
    }

    companion object {
        /**
         * The key names are the on-disk identifiers. Changing one orphans values that were already
         * stored under the old name.
         */
        private val primaryModeKey = stringPreferencesKey("PrimaryMode")
        private val secondaryModeKey = stringPreferencesKey("SecondaryMode")
        private val obnoVoKey = stringPreferencesKey("ObnoVo")
        /**
         * Zoom states of Speed and Accuracy modes.
         */
        private val speedModeZoomKey = booleanPreferencesKey("SpeedModeZoom")
        /**
         * Both zoom flags read as false until they are first saved.
         */
        private val accuracyModeZoomKey = booleanPreferencesKey("AccuracyModeZoom")
    }
}
