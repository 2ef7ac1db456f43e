package app.scan.domain

import com.belritra.configs.BatchModeVersion
import com.belritra.configs.Config
import com.belritra.configs.ListBehaviour
import com.belritra.configs.WedgeConfig
import com.belritra.scanning.scan.presentation.MainScanMode
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import scan.mode.ScanMode
import scan.mode.ScanMode.ListBuilding
import scan.mode.ScanMode.SingleScan
import scan.mode.ScanOptimization.Accuracy
import scan.mode.ScanOptimization.Batch
import scan.mode.ScanOptimization.BatchCount
import scan.mode.ScanOptimization.Speed
import scanner.config.ConfigRepository
import scanner.config.MainScannerConfigUseCase
import scanner.config.ScannerConfig

/** Which scan modes and optimisations each kind of scan offers, by project config. */
class ModeRulesTest {
    private fun config(wedge: WedgeConfig?) = object : ConfigRepository {
        override suspend fun load() = ScannerConfig.General(Config().apply { this.wedge = wedge })
    }

    private fun listOnly(wedge: WedgeConfig?) = ListOnlyModeRulesUseCase(MainScannerConfigUseCase(config(wedge), Gson(), MainScanMode.SCAN_TO_CSV))
    private fun singleAndList(wedge: WedgeConfig?) = SingleAndListModeRules(MainScannerConfigUseCase(config(wedge), Gson(), MainScanMode.SCAN_TO_INTENT))

    @Test
    fun modesFollowTheConfig() = runBlocking {
        // Scan to CSV builds lists only; its optimisations are those the config names.
        assertEquals(listOf(ListBuilding), listOnly(WedgeConfig()).getAvailablePrimaryModes())
        assertEquals(listOf(Speed, Accuracy, Batch), listOnly(WedgeConfig()).getAvailableSecondaryModes(ListBuilding))
        assertEquals(emptyList<Any>(), listOnly(null).getAvailableSecondaryModes(ListBuilding))
        assertEquals(listOf(Accuracy), listOnly(WedgeConfig(scannerModes = setOf("accuracy"))).getAvailableSecondaryModes(ListBuilding))
        // Batch needs unique lists; batch version 2 is batch count.
        assertEquals(listOf(Speed, Accuracy), listOnly(WedgeConfig(listBehavior = ListBehaviour.COUNT)).getAvailableSecondaryModes(ListBuilding))
        assertEquals(listOf(Speed, Accuracy, BatchCount), listOnly(WedgeConfig(batchModeVersion = BatchModeVersion.V2)).getAvailableSecondaryModes(ListBuilding))

        // Scan to intent also scans single codes, where there is no batch.
        assertEquals(listOf(SingleScan, ListBuilding), singleAndList(WedgeConfig()).getAvailablePrimaryModes())
        assertEquals(listOf<ScanMode>(SingleScan), singleAndList(WedgeConfig(listBuildingIsEnabled = false)).getAvailablePrimaryModes())
        assertEquals(listOf(Speed, Accuracy), singleAndList(WedgeConfig()).getAvailableSecondaryModes(SingleScan))
        assertEquals(listOf(Speed, Accuracy, Batch), singleAndList(WedgeConfig()).getAvailableSecondaryModes(ListBuilding))
    }
}
