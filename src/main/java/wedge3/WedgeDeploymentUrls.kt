package wedge3

object WedgeDeploymentUrls {
    /**
     * The setting belritra.config.url (system property, or BELRITRA_CONFIG_URL in the environment)
     * takes the place of every deployment address, e.g. http://127.0.0.1:8766 for the stand-in
     * config server; unset, the addresses stay the code's.
     */
    private val serverUrl: String?
        get() = System.getProperty("belritra.config.url") ?: System.getenv("BELRITRA_CONFIG_URL")

    /**
     * A null baseUrl falls back to the fixed default host; uuid is inserted unescaped.
     */
    fun inputConfigUrl(baseUrl: String?, uuid: String): String =
        "${serverUrl ?: baseUrl ?: "https://ssl.deployments.example"}/api/public/wedge_deployments_v2/$uuid/input_config"

    fun deploymentUrl(baseUrl: String?, uuid: String): String =
        "${serverUrl ?: baseUrl ?: "https://ssl.deployments.example"}/api/public/wedge_deployments_v2/$uuid"
}
