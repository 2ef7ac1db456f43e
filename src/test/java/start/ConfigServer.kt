package start

import java.io.File

/**
 * Runs the config server stand-in (stubs/configserver/config_server.py) on a free port for this
 * JVM and points the app at it through the setting belritra.config.url. A server the setting
 * already names is used as it is. [data] is a folder of deployments to serve instead of the stand-in's own.
 */
object ConfigServer {
    fun start(data: File? = null): String {
        System.getProperty("belritra.config.url")?.let { return it }
        val script = File("stubs/configserver/config_server.py").absolutePath
        val process = ProcessBuilder(listOf("python3", script, "--port", "0") + (data?.let { listOf("--data", it.path) } ?: emptyList()))
            .redirectError(ProcessBuilder.Redirect.DISCARD)
            .start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        val reader = process.inputStream.bufferedReader()
        val url = reader.readLine()?.substringAfter(" on ")?.trim() ?: error("the config server did not start")
        // What the server prints later (uploads) is read off so that it never blocks.
        Thread { reader.forEachLine { } }.apply { isDaemon = true }.start()
        System.setProperty("belritra.config.url", url)
        return url
    }
}
