/*
 * Callable abstraction that yields a flow of configurations.
 */
package app.licensing

import pelnoto.model.ConfigResult
import kotlinx.coroutines.flow.Flow

interface ConfigurationSource {
    operator fun invoke(): Flow<ConfigResult.Configuration>
}
