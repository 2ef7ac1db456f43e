/*
 * Maps the event value of the PelnoTo config to scan modes for a ModeRules caller. Save and
 * Refresh select list building and Clear selects PelnoToContinuousScanning, both for the single
 * offered primary mode and for the initial one. Both read the value through getPelnoToMode.
 * Secondary optimizations depend on availability flags on the config use case, and Batch and
 * BatchCount are offered only under list building. isEnabled reports false.
 */
package app.scan.domain

import app.licensing.ConfigurationEvent2
import scan.mode.ScanMode
import scan.mode.ScanOptimization
import scanner.config.MainScannerConfigUseCase

/**
 * # PelnoToModeRulesUseCase
 *
 * [ModeRules] for Barcode Link, driven by the configured Barcode Link mode.
 *
 */
class PelnoToModeRulesUseCase(
    private val configUseCase: MainScannerConfigUseCase,
) : ModeRules {

    override suspend fun isEnabled(): Boolean {
        return false
    }

    /**
     * Each branch returns a one-element list, so exactly one primary mode is offered.
     */
    override suspend fun getAvailablePrimaryModes(): List<ScanMode> {
        // There is no else branch, so a new ConfigurationEvent2 value fails to compile here until
        // it is mapped.
        return when (getPelnoToMode()) {
            ConfigurationEvent2.Save -> {
                listOf(ScanMode.ListBuilding)
            }

            ConfigurationEvent2.Clear -> {
                listOf(ScanMode.PelnoToContinuousScanning)
            }

            ConfigurationEvent2.Refresh -> {
                listOf(ScanMode.ListBuilding)
            }
        }
    }

    /**
     * The result order is Speed, Accuracy, Batch, BatchCount. For example, with all flags on,
     * PelnoToContinuousScanning gives [Speed, Accuracy] and ListBuilding gives all four.
     */
    override suspend fun getAvailableSecondaryModes(primaryMode: ScanMode): List<ScanOptimization> {
        return buildList {
            if (configUseCase.isSpeedAvailable()) {
                add(ScanOptimization.Speed)
            }

            if (configUseCase.isAccuracyAvailable()) {
                add(ScanOptimization.Accuracy)
            }

            // Returning early from buildList keeps the items already added. Unlike the Bluetooth
            // rules, BatchCount here also requires list building.
            if (primaryMode != ScanMode.ListBuilding) {
                return@buildList
            }

            // Special modes conditioned by PrimaryMode

            if (configUseCase.isBatchAvailable()) {
                add(ScanOptimization.Batch)
            }

            if (configUseCase.isBatchCountAvailable()) {
                add(ScanOptimization.BatchCount)
            }
        }
    }

    override suspend fun getInitialPrimaryMode(): ScanMode {
        // This must match getAvailablePrimaryModes so that the initial mode is one of the offered
        // modes.
        return when (getPelnoToMode()) {
            ConfigurationEvent2.Save, ConfigurationEvent2.Refresh -> ScanMode.ListBuilding
            ConfigurationEvent2.Clear -> ScanMode.PelnoToContinuousScanning
        }
    }

    /**
     * Always Speed, even when isSpeedAvailable is false and Speed is missing from the secondary
     * list.
     */
    override suspend fun getInitialSecondaryMode(): ScanOptimization.Speed {
        return ScanOptimization.Speed
    }

    /**
     * The value is non-nullable, so the when expressions above need no null branch.
     */
    private suspend fun getPelnoToMode(): ConfigurationEvent2 {
        return configUseCase.getPelnoToConfig().event
    }
}
