package inventorycount.domain

import app.inventorycount.InventoryCountConfigRepository
import com.belritra.configs.CountStartingMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The scan counting mode is selected inside of the config as "CountStartingMode".
 */
class StartingScreenUseCaseImpl(
    private val inventoryCountConfigRepository: InventoryCountConfigRepository
): ScanModeUseCase {
    override fun invoke(): Flow<ScanModeState> = inventoryCountConfigRepository.inventoryCountConfig.map {
        // When ValroTix is disabled, the configured starting mode is ignored and
        // counting starts in CountState.
        when (it.valroTixEnabled) {
            false -> ScanModeState.Count
            else -> mapStartingMode(it.startingMode)
        }
    }

    private fun mapStartingMode(startMode: CountStartingMode): ScanModeState {
        // There is no else branch, so a new CountStartingMode value stops compilation until it is
        // mapped here.
        return when(startMode) {
            CountStartingMode.MS_COUNT -> ScanModeState.Count
            CountStartingMode.SPARK_SCAN -> ScanModeState.ListValroTix
        }
    }
}
