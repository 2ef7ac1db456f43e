package config.service

import android.annotation.SuppressLint
import app.database.Store
import app.rx.asObservable
import app.user.User
import app.user.UserRepository
import com.belritra.configs.Config
import config.section.ConfigSection
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.rx2.asFlow

/**
 * Holds the current user's configs in a BehaviorSubject that store changes refill; each emitted
 * list is re-indexed and every config in it is saved again whenever its enabled value emits.
 */
@SuppressLint("CheckResult")
internal class ConfigServiceImpl(
    private val configFactory: Config.ConfigCodec,
    private val configStore: ConfigStore,
    private val userService: UserRepository,
    private val configUploader: ConfigService.ConfigUploader
) : ConfigService {

    private val disposables = CompositeDisposable()
    private val defaultConfigs = listOf(
        configFactory.loadPreset(ConfigSection.FIRST, "0"),
        configFactory.loadPreset(ConfigSection.SECOND, "0"),
        configFactory.loadPreset(ConfigSection.THIRD, "0")
    )

    private val defaultConfigsFlow: Observable<List<Config>> =
        Observable.fromArray(defaultConfigs)

    private val keyboardConfigs = listOf(
        configFactory.loadPreset(ConfigSection.FOURTH, "-11"),
        configFactory.loadPreset(ConfigSection.FIFTH, "-12")
    )
    private val keyboardConfigsFlow: Observable<List<Config>> =
        Observable.fromArray(keyboardConfigs)

    private var configsByKey: Map<String, Config> = emptyMap()

    /**
     * Seeded synchronously from the store for whoever is current at construction, so the first
     * subscriber gets a list before any store change arrives.
     */
    private val configsSubject: BehaviorSubject<List<Config>> =
        BehaviorSubject.createDefault(configStore.getConfigs(userService.currentUser))

    override val configsObservable: Observable<List<Config>> =
        configsSubject.doOnNext { configs ->
            // Re-index the configs and save each one whenever its enabled state emits
            configsByKey = configs.associateBy { config -> config.configId }.toMap()
            // Disposes the save subscriptions made for the previous list, so replaced configs stop
            // saving and repeated emissions do not stack duplicate subscriptions; saveConfig
            // throws for ids "0" and "-1".
            disposables.clear()
            configs.forEach { config ->
                disposables.add(config.enabled.asObservable().map { config }.subscribe { saveConfig(it) })
            }
        }.observeOn(Schedulers.single())

    /**
     * Lists with no enabled config emit nothing here, because mapNotNull drops the null from
     * firstOrNull.
     */
    override val firstNorbeVanFlow: Flow<Config> =
        configsObservable.asFlow().takeEnabledConfigs().takeFirstNorbeVan()

    init {
        // The keyboard presets are enabled at construction but never enter configsSubject's list.
        keyboardConfigs.forEach { config -> config.enabled.set(true) }
        // Each change starts a fire-and-forget sync whose errors are swallowed, then reloads the
        // current user's configs into the subject; because the subject is subscribed directly, an
        // error or completion from changes also ends configsSubject.
        configStore.changes
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .doOnNext { changes ->
                syncChanges(changes).subscribe(
                    {},
                    {
                        // Upload errors are ignored
                    }
                )
            }
            .map { configStore.getConfigs(userService.currentUser) }
            .subscribe(configsSubject)
    }

    private fun Flow<List<Config>>.takeEnabledConfigs(): Flow<List<Config>> =
        map { configs -> configs.filter { config -> config.enabled.get() == true } }

    private fun Flow<List<Config>>.takeFirstNorbeVan(): Flow<Config> =
        mapNotNull { it.firstOrNull() }

    /**
     * Uploads every stored cloud config except id "0"; only on success is each flagged and marked
     * with the time taken before the upload began, and the count is emitted, so a failed upload
     * marks nothing.
     */
    private fun uploadCloudConfigs(currentUser: User): Single<Int> {
        val uploadTime = System.currentTimeMillis()
        val configsToUpload = configStore
            .getConfigs(currentUser)
            .filter { config ->
                config.origin.get() == Config.Origin.CLOUD && config.configId != "0" }
        return configUploader
            .upload(currentUser, configsToUpload)
            .toSingle {
                configsToUpload.forEach { config ->
                    config.synchronizedFlag.set(true)
                    configStore.markSynchronized(config, uploadTime)
                }
                configsToUpload.size
            }
    }

    private fun syncChanges(changes: Store<Config>.Changes): Completable {
        val currentUser = userService.currentUser
        // Without a registered user there is nothing to sync and the result completes at once.
        if (currentUser == null || !currentUser.isRegistered) return Completable.complete()

        // Only cloud entries count: added ones already flagged synchronized and removed ones not
        // yet flagged; for example, a change holding just one non-cloud config completes without
        // an upload.
        val cloudAdded = changes.added.filter { config -> config.origin.get() == Config.Origin.CLOUD && config.synchronizedFlag.get() == true }
        val cloudRemoved = changes.removed.filter { config -> config.origin.get() == Config.Origin.CLOUD && config.synchronizedFlag.get() != true }

        if (cloudAdded.isEmpty() && cloudRemoved.isEmpty()) return Completable.complete()

        // The user is read again here, so if it became null after the check above the result is an
        // error rather than an upload.
        return userService
            .currentUser
            ?.let(::uploadCloudConfigs)
            ?.ignoreElement()
            ?: Completable.error(Exception("No active user found."))
    }

    /**
     * Stores the config for the current user and returns true, or returns false when no user is
     * set; the check throws IllegalStateException for the two default ids.
     */
    fun saveConfig(config: Config): Boolean {
        check(config.configId != "0" && config.configId != "-1") {
            "Can not save nodePath with default id"
        }
        userService.currentUser?.let { user ->
            configStore.storeConfig(user, config)
            return true
        }
        return false
    }

    override suspend fun getFirstNorbeVan(): Config =
        firstNorbeVanFlow.first()

    /**
     * Unlike firstNorbeVanFlow, this emits null when a list has no enabled config.
     */
    override fun observeConfig(): Flow<Config?> =
        configsObservable.asFlow().takeEnabledConfigs().map { it.firstOrNull() }

    /**
     * Suspends until the subject's current or next list arrives and returns its first enabled
     * config, or null.
     */
    override suspend fun getConfig(): Config? = observeConfig().first()

    /**
     * Ids "0" and "-1" are handed to serialize as null; every result is stored as a synchronized
     * cloud config replacing the user's configs, and false is returned when no user is set.
     */
    override fun saveCloudConfigs(configs: List<Config>): Boolean {
        val savedConfigs =
            configs.map { config ->
                val id = if (config.configId == "0" || config.configId == "-1") null else config.configId
                val serialized = configFactory.serialize(config, id, Config.Origin.CLOUD)
                serialized.synchronizedFlag.set(true)
                serialized
            }

        userService.currentUser?.let { user ->
            configStore.replaceConfigs(user, savedConfigs)
            return true
        }
        return false
    }
}
