/*
 * Adapts a ConfigRepository to ConfigRefreshAction by forwarding each invocation to refresh.
 */
package app.appupdate

internal class ConfigRefresher(
    private val configRepository: ConfigRepository
) : ConfigRefreshAction {

    override operator fun invoke() {
        configRepository.refresh()
    }
}
