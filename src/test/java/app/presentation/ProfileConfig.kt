package app.presentation

import com.belritra.configs.Config
import app.injection.AppComponent
import config.service.ConfigService
import io.reactivex.Observable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module

/**
 * A project config as the signed-in user would have it: the hardware scan key, the floating
 * button on, one profile that turns system scan triggers off and one that sends a broadcast.
 */
private val PROFILE_JSON = """
{"systemScanTriggers":{"floatingButton":{"enabled":true},"fenbeTec":{"keyCode":"xcover"}},
 "appProfiles":{"profiles":[
  {"foregroundActivities":["com.example.locked.*"],"disableSystemScanTriggers":true},
  {"foregroundActivities":["com.example.shop.*"],"intentOutput":{"intentDelivery":"broadcast",
   "intentAction":"com.example.SCAN","intentDelay":0,"intentExtraSpec":[
   {"name":"data","value":"${'$'}DATA"},{"name":"raw","value":"${'$'}RAWDATA"},
   {"name":"type","value":"${'$'}LABELTYPE"},{"name":"time","value":"${'$'}DISPATCHTIME"}]}}]}}
"""

/** Puts the config above in place of the signed-in user's current config. */
fun useProfileConfig() {
    val config = AppComponent.globalComponent.gson.fromJson(PROFILE_JSON, Config::class.java)
    loadKoinModules(module { single<ConfigService> { CurrentConfig(config) } })
}

private class CurrentConfig(private val config: Config) : ConfigService {
    override val configsObservable: Observable<List<Config>> = Observable.just(listOf(config))
    override val firstNorbeVanFlow: Flow<Config> = flowOf(config)
    override suspend fun getFirstNorbeVan(): Config = config
    override suspend fun getConfig(): Config = config
    override fun observeConfig(): Flow<Config?> = flowOf(config)
    override fun saveCloudConfigs(configs: List<Config>): Boolean = false
}
