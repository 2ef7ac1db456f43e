/*
 * Loads the scan-to-file configuration from a JSON string once and caches it. The first loadConfig
 * parses under a mutex, and later calls return the cache without locking. A missing string gives a
 * default ScanToFile that is cached. A failure is published on the errors flow and also gives a
 * default, but that default is not cached, so the next call parses again.
 */
package app.export

import com.belritra.configs.ScanToFile
import app.barcode.format.ScannerConfigProvider
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

class ScanToFileConfigRepository(
    private val scanToFileConfigProvider: ScanToFileConfigProvider,
) : ScannerConfigProvider {
    private var cachedConfig: ScanToFile? = null
    private val json by lazy { createJson() }
    private val mutex = Mutex()
    /**
     * One buffer slot lets tryEmit pass an error on without suspending; if a subscriber has not
     * taken the previous one yet, the new error is dropped.
     */
    private val errors = MutableSharedFlow<Throwable>(extraBufferCapacity = 1)

    override suspend fun loadConfig(): ScanToFile {
        cachedConfig?.let { return it }
        return mutex.withLock {
            // Rechecks the cache inside the lock because another caller may have filled it while
            // this one waited.
            cachedConfig ?: parseScanToFileConfig()
        }
    }

    fun getErrors(): MutableSharedFlow<Throwable> = errors

    private suspend fun parseScanToFileConfig(): ScanToFile {
        return try {
            val configJson = scanToFileConfigProvider.getScanToFileConfig()
            if (configJson != null) {
                json.decodeFromString<ScanToFile>(configJson)
            } else {
                ScanToFile()
            }.also { cachedConfig = it }
        } catch (ex: CancellationException) {
            // Rethrown so that coroutine cancellation is not reported as an error or turned into a
            // default config.
            throw ex
        } catch (ex: Throwable) {
            getErrors().tryEmit(ex)
            ScanToFile()
        }
    }

    private fun createJson(): Json = Json {
        configureJson(this)
    }

    private fun configureJson(json: JsonBuilder) {
        // Keys in the JSON that ScanToFile does not declare are skipped instead of failing the
        // decode.
        json.ignoreUnknownKeys = true
    }
}
