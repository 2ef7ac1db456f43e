package config.service

import app.user.User
import com.belritra.configs.Config
import io.reactivex.Completable
import io.reactivex.Observable
import kotlinx.coroutines.flow.Flow

/** The signed-in user's project configs; the first enabled one is the current config. */
interface ConfigService {
    /** The current user's stored configs, again on every change. */
    val configsObservable: Observable<List<Config>>

    /** The first enabled config, again on every change. */
    val firstNorbeVanFlow: Flow<Config>

    suspend fun getFirstNorbeVan(): Config

    /** The current config, or null while no config is enabled. */
    suspend fun getConfig(): Config?

    /** The current config (null while none is enabled), again on every change. */
    fun observeConfig(): Flow<Config?>

    /**
     * Replaces the current user's configs with these, marked as in step with the config server.
     * False when nobody is signed in.
     */
    fun saveCloudConfigs(configs: List<Config>): Boolean

    /** Sends a user's cloud configs to the config server. */
    fun interface ConfigUploader {
        fun upload(user: User, configs: List<Config>): Completable
    }
}
