/*
 * Decides the initial and available scan modes from the injected scanner config and from the
 * controller's last-used modes. The secondary options offered depend on the chosen primary mode.
 */
package app.scan.domain

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import scan.mode.ScanController
import scan.mode.ScanMode
import scan.mode.ScanOptimization
import scanner.config.MainScannerConfigUseCase

internal class SingleAndListModeRules(
    private val configUseCase: MainScannerConfigUseCase
) : ModeRules,
    KoinComponent {

    /**
     * Koin resolves this lazily, on first access.
     */
    private val modeSource: ScanController by inject()

    override suspend fun getInitialPrimaryMode() =
        modeSource.getLastUsedPrimaryMode() ?: ScanMode.SingleScan

    /**
     * The order is Speed, then Accuracy, then Batch and BatchCount, and the last two appear only
     * for ListBuilding. For example, ListBuilding with every flag on yields four entries, while
     * SingleScan yields at most two.
     */
    override suspend fun getAvailableSecondaryModes(primaryMode: ScanMode) = buildList {
        if (configUseCase.isSpeedAvailable()) {
            add(ScanOptimization.Speed)
        }
        if (configUseCase.isAccuracyAvailable()) {
            add(ScanOptimization.Accuracy)
        }
        if (primaryMode == ScanMode.ListBuilding) {
            if (configUseCase.isBatchAvailable()) {
                add(ScanOptimization.Batch)
            }
            if (configUseCase.isBatchCountAvailable()) {
                add(ScanOptimization.BatchCount)
            }
        }
    }

    override suspend fun getAvailablePrimaryModes() = buildList {
        // SingleScan is always added, so the list is never empty.
        add(ScanMode.SingleScan)
        if (configUseCase.isListBuildingAvailable()) {
            add(ScanMode.ListBuilding)
        }
    }

    override suspend fun getInitialSecondaryMode() =
        modeSource.getLastUsedSecondaryMode() ?: ScanOptimization.Accuracy

    override suspend fun isEnabled() = true
}
