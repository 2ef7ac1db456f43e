package com.belritra.keyboard

import com.belritra.configs.Config
import com.belritra.configs.WedgeConfig
import config.service.ConfigService
import io.reactivex.Observable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.net.URL

/**
 * Runs the keyboard's server stand-in (stubs/keyboardservices/keyboard_services_server.py: the
 * language-pack storage and the licence server, which always refuses) on a free port for this JVM
 * and points the keyboard at it through belritra.languages.url and belritra.activation.url.
 */
object KeyboardServices {
    val url: String by lazy {
        System.getProperty("belritra.activation.url") ?: run {
            val script = File("stubs/keyboardservices/keyboard_services_server.py").absolutePath
            val process = ProcessBuilder("python3", script, "--port", "0").redirectError(ProcessBuilder.Redirect.DISCARD).start()
            Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
            val reader = process.inputStream.bufferedReader()
            val url = reader.readLine()?.substringAfter(" on ")?.trim() ?: error("the keyboard services did not start")
            Thread { reader.forEachLine { } }.apply { isDaemon = true }.start()
            System.setProperty("belritra.activation.url", url)
            System.setProperty("belritra.languages.url", url)
            url
        }
    }

    fun start() = url

    /** The licence checks the server refused, as JSON. */
    fun activations(): String = URL("$url/activations").readText()
}

/** The signed-in user's project config as the config service hands it to the keyboard. */
class KeyboardProject(var wedge: WedgeConfig?) : ConfigService {
    private val current get() = wedge?.let { Config().apply { wedge = it } }
    override val configsObservable: Observable<List<Config>> get() = Observable.just(listOfNotNull(current))
    override val firstNorbeVanFlow: Flow<Config> get() = MutableStateFlow(current).filterNotNull()
    override suspend fun getFirstNorbeVan(): Config = firstNorbeVanFlow.first()
    override suspend fun getConfig(): Config? = current
    override fun observeConfig(): Flow<Config?> = MutableStateFlow(current)
    override fun saveCloudConfigs(configs: List<Config>): Boolean = false

    fun load() = apply { loadKoinModules(module { single<ConfigService> { this@KeyboardProject } }) }
}

/** Runs the main looper until [done] holds, for at most ten seconds (background work posts back to it). */
fun waitUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
        ShadowLooper.idleMainLooper()
        Thread.sleep(20)
    }
    ShadowLooper.idleMainLooper()
}
