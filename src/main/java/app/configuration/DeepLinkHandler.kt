package app.configuration

import kotlinx.coroutines.flow.Flow

/**
 * Handles configuration deep links. The deep link carries the uuid of the project;
 * if it differs from the current user's project, the project is downloaded.
 */
interface DeepLinkHandler {

    /**
     * @return the result of handling a deep link, see [ConfigurationState].
     * Each result is followed by a null emission.
     */
    fun getState(): Flow<ConfigurationState?>

    /**
     * Makes sure that the configuration referenced by the deep link is downloaded and checked,
     * then publishes the result through [getState].
     * @param deepLink String that represents deeplink
     */
    suspend fun handleDeepLink(deepLink: String?)
}
