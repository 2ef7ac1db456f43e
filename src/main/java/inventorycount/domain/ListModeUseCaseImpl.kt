/*
 * Maps each inventory-count config emission to a ListModeState: listMode ON, OFF and USER_CHOICE
 * become AgainstList, WithoutList and UserChoice.
 */
package inventorycount.domain

import app.inventorycount.InventoryCountConfigRepository
import com.belritra.configs.CountListMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ListModeUseCaseImpl(private val inventoryCountConfigRepository: InventoryCountConfigRepository) : ListModeUseCase {
    override operator fun invoke(): Flow<ListModeState> {
        return inventoryCountConfigRepository.inventoryCountConfig.map {
            // The when is exhaustive over CountListMode, so any new enum value must be mapped
            // here.
            when (it.listMode) {
                CountListMode.ON -> ListModeState.AgainstList
                CountListMode.OFF -> ListModeState.WithoutList
                CountListMode.USER_CHOICE -> ListModeState.UserChoice
            }
        }
    }
}
