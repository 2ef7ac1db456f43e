package app.inventorycount

import com.belritra.configs.StatusProvider
import config.service.ConfigService
import inventorycount.domain.ConfigFlowProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json

/**
 * Caches the parsed status provider after the first successful load and emits it through a
 * one-shot cold flow.
 */
class StatusProviderConfigRepositoryImpl(
    private val configService: ConfigService,
    private val json: Json,
) : ConfigFlowProvider {

    /**
     * Null means not loaded yet, and also absent or unparsable config; a null result is stored but
     * re-parsed on the next request.
     */
    private var cachedConfig: StatusProvider? = null

    // Mutex to protect access to cachedConfig
    private val mutex = Mutex()

    // Provide the config as a Flow that emits the StatusProvider
    override fun statusProviderConfig(): Flow<StatusProvider?> = flow {
        // Emit the cached or fresh value of StatusProvider
        emit(getStatusProvider())
    }

    private suspend fun getStatusProvider(): StatusProvider? {
        // Return the cached config if available
        cachedConfig?.let { return it }

        // Otherwise, acquire the lock and check again before updating the cache
        return mutex.withLock {
            // Re-checked under the lock so concurrent first callers parse once.
            cachedConfig ?: parseStatusProviderConfig().also { config ->
                cachedConfig = config
            }
        }
    }

    private suspend fun parseStatusProviderConfig(): StatusProvider? {
        // Any exception from fetching or decoding becomes null instead of propagating.
        return runCatching {
            configService.getConfig()?.count?.statusProvider?.toString()
                ?.let { jsonString ->
                    json.decodeFromString(StatusProvider.serializer(), jsonString)
                }
        }.getOrNull()
    }
}
