/*
 * Turns each navigation call into a SearchTarget command queued on a channel, and exposes that
 * queue as a flow for a consumer to collect and act on.
 */
package app.navigation

import androidx.navigation.NavDirections
import com.belritra.navigation.NavigationDirection as SearchTarget
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Sends navigation commands and exposes them as a flow.
 */
class NavigationController :
    NavigationCommands,
    NavigationSource {

    /**
     * With unlimited capacity, trySend does not fail for lack of space, so commands wait in order
     * until they are collected.
     */
    private val commands: Channel<SearchTarget> = Channel(Channel.UNLIMITED)

    override fun observeCommands(): Flow<SearchTarget> {
        // receiveAsFlow hands each command to only one collector; several collectors split the
        // commands between them rather than each getting a copy.
        return commands.receiveAsFlow()
    }

    override fun navigateTo(destination: NavDirections) {
        commands.trySend(SearchTarget.Navigate(destination))
    }

    override fun navigateBack() {
        commands.trySend(SearchTarget.Back)
    }

    override fun navigateToLink(link: String) {
        commands.trySend(SearchTarget.Link(link))
    }

    override fun popToRoot() {
        commands.trySend(SearchTarget.PopToRoot)
    }
}
