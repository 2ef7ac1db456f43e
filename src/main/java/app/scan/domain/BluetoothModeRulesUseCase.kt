/*
 * Maps the general config's Bluetooth scanning behaviour to the scan modes a ModeRules caller may
 * offer. Both primary-mode methods read the behaviour through getBluetoothScanningMode:
 * LIST_BUILDING gives list building, and any other value, including null, gives continuous
 * Bluetooth scanning. Secondary optimizations are gated by availability flags on the config use
 * case, and Batch also needs list building.
 */
package app.scan.domain

import com.belritra.configs.bluetooth.ScanningBehaviour
import scan.mode.ScanMode
import scan.mode.ScanOptimization
import scanner.config.MainScannerConfigUseCase

/**
 * # BluetoothModeRulesUseCase
 *
 * [ModeRules] for Bluetooth scanning, driven by the configured scanning behaviour.
 *
 */

class BluetoothModeRulesUseCase(
    private val configUseCase: MainScannerConfigUseCase,
) : ModeRules {

    /**
     * Returns false without reading any config.
     */
    override suspend fun isEnabled(): Boolean {
        return false
    }

    override suspend fun getAvailablePrimaryModes(): List<ScanMode> {
        // A null behaviour, from a missing bluetooth section or an unset value, falls to the else
        // branch, so continuous scanning is the default.
        return when (getBluetoothScanningMode()) {
            ScanningBehaviour.LIST_BUILDING -> {
                listOf(ScanMode.ListBuilding)
            }

            else -> {
                listOf(ScanMode.BluetoothModeContinuousScanning)
            }
        }
    }

    /**
     * The result order follows the checks: Speed, Accuracy, BatchCount, Batch. For example, with
     * all four flags on, ListBuilding returns all four and any other primary mode returns the
     * first three.
     */
    override suspend fun getAvailableSecondaryModes(primaryMode: ScanMode): List<ScanOptimization> {
        return buildList {
            if (configUseCase.isSpeedAvailable()) {
                add(ScanOptimization.Speed)
            }

            if (configUseCase.isAccuracyAvailable()) {
                add(ScanOptimization.Accuracy)
            }

            if (configUseCase.isBatchCountAvailable()) {
                add(ScanOptimization.BatchCount)
            }

            if (configUseCase.isBatchAvailable()) {
                // Batch needs both the flag and list building; the flag is read before the mode is
                // checked.
                if (primaryMode is ScanMode.ListBuilding) {
                    add(ScanOptimization.Batch)
                }
            }
        }
    }

    override suspend fun getInitialPrimaryMode(): ScanMode {
        return when (getBluetoothScanningMode()) {
            ScanningBehaviour.LIST_BUILDING -> ScanMode.ListBuilding
            else -> ScanMode.BluetoothModeContinuousScanning
        }
    }

    /**
     * The return type is narrowed to Speed, so the initial optimization is Speed even when
     * isSpeedAvailable is false.
     */
    override suspend fun getInitialSecondaryMode(): ScanOptimization.Speed {
        return ScanOptimization.Speed
    }

    /**
     * The safe call turns a config without a bluetooth section into null.
     */
    private suspend fun getBluetoothScanningMode(): ScanningBehaviour? {
        val config = configUseCase.getGeneralConfig()

        return config.bluetooth?.scanningBehaviour
    }
}
