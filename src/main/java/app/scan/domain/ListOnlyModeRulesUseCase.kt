/*
 * Defines mode rules that restrict scanning to list building. Both the only offered primary mode
 * and the initial primary mode are ListBuilding, and isEnabled returns false. The secondary
 * optimizations come from the scanner's config flags. The initial secondary mode is the last one
 * used, read through a lazily injected ScanController.
 */
package app.scan.domain

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import scan.mode.ScanController
import scan.mode.ScanMode
import scan.mode.ScanOptimization
import scanner.config.MainScannerConfigUseCase

internal class ListOnlyModeRulesUseCase(
    private val configUseCase: MainScannerConfigUseCase
): ModeRules, KoinComponent {
    private val listModeRepository: ScanController by inject()

    override suspend fun isEnabled(): Boolean {
        return false
    }
    override suspend fun getAvailablePrimaryModes(): List<ScanMode> {
        return listOf(
            ScanMode.ListBuilding
        )
    }

    /**
     * primaryMode is ignored here. The order is always Speed, Accuracy, Batch, BatchCount,
     * filtered by config, and the list is empty if no flag is set.
     */
    override suspend fun getAvailableSecondaryModes(primaryMode: ScanMode): List<ScanOptimization> {
        return buildList {
            if (configUseCase.isSpeedAvailable())
                add(ScanOptimization.Speed)
            if (configUseCase.isAccuracyAvailable())
                add(ScanOptimization.Accuracy)
            if (configUseCase.isBatchAvailable())
                add(ScanOptimization.Batch)
            if (configUseCase.isBatchCountAvailable())
                add(ScanOptimization.BatchCount)
        }
    }

    override suspend fun getInitialPrimaryMode(): ScanMode {
        return ScanMode.ListBuilding
    }

    /**
     * Uses Accuracy when no last-used secondary mode is stored.
     */
    override suspend fun getInitialSecondaryMode(): ScanOptimization {
        return listModeRepository.getLastUsedSecondaryMode()
            ?: ScanOptimization.Accuracy
    }
}
