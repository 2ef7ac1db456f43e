/*
 * Exposes the current scan mode as a flow through invoke.
 */
package inventorycount.domain

import kotlinx.coroutines.flow.Flow

interface ScanModeUseCase {
    operator fun invoke(): Flow<ScanModeState>
}
