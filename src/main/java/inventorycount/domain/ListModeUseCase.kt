/*
 * Exposes the current list mode as a flow through invoke.
 */
package inventorycount.domain

import kotlinx.coroutines.flow.Flow

interface ListModeUseCase {
    operator fun invoke(): Flow<ListModeState>
}
