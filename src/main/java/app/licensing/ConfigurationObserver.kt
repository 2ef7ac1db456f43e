/*
 * Turns configuration messages from the message repository into a stream of configurations. Each
 * message is cached in a state flow and its license key is forwarded to LicenseKeyHolder.
 */
package app.licensing

import pelnoto.model.ConfigResult
import app.messages.MessageRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach

class ConfigurationObserver(
    messageRepository: MessageRepository,
    private val observeLicenseKeyUseCase: LicenseKeyHolder
) : ConfigurationSource {

    /**
     * Holds the last configuration seen. It starts as null, and invoke filters that out.
     */
    private val state =
        MutableStateFlow<ConfigResult.Configuration?>(null)

    /**
     * Both onEach steps run only while invoke's result is being collected, and they run once for
     * each collector.
     */
    private val remoteConfiguration = messageRepository.getMessages()
        .filterIsInstance<ConfigResult.Configuration>()
        .onEach { success ->
            state.value = success
        }
        .onEach { success ->
            observeLicenseKeyUseCase.setLicenseKey(success.licenseKey)
        }

    override fun invoke(): Flow<ConfigResult.Configuration> {
        // A late collector first gets the cached configuration. A live message can then arrive
        // twice, directly and again through state.
        return merge(state, remoteConfiguration).filterNotNull()
    }
}
