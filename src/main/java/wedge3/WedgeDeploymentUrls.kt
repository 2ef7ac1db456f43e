package wedge3

object WedgeDeploymentUrls {
    /**
     * A null baseUrl falls back to the fixed default host; uuid is inserted unescaped.
     */
    fun inputConfigUrl(baseUrl: String?, uuid: String): String =
        "${baseUrl ?: "https://ssl.deployments.example"}/api/public/wedge_deployments_v2/$uuid/input_config"

    fun deploymentUrl(baseUrl: String?, uuid: String): String =
        "${baseUrl ?: "https://ssl.deployments.example"}/api/public/wedge_deployments_v2/$uuid"
}
