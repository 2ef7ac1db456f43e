/*
 * Exposes the status provider config as a flow whose emissions may be null.
 */
package inventorycount.domain

import com.belritra.configs.StatusProvider
import kotlinx.coroutines.flow.Flow

interface ConfigFlowProvider {
    fun statusProviderConfig(): Flow<StatusProvider?>
}
