package app.navigation

import Qe.g_2
import Qe.j_2
import Re.i_2
import androidx.navigation.NavDirections

/**
 * Sends navigation commands and exposes them as a flow.
 */
class NavigationController :
    NavigationCommands,
    NavigationSource {

    /**
     * One instance backs both interfaces, so commands sent here reach whoever collects
     * observeCommands.
     */
    private val commands: g_2<SearchTarget> = j_2.b(Int.MAX_VALUE, null, null, 6, null)

    override fun observeCommands(): Re.g_2<SearchTarget> {
        return i_2.N(commands)
    }

    /**
     * Each method wraps its argument in a SearchTarget case; Back and PopToRoot carry no data.
     */
    override fun navigateTo(destination: NavDirections) {
        commands.A(SearchTarget.Navigate(destination))
    }

    override fun navigateBack() {
        commands.A(SearchTarget.Back)
    }

    override fun navigateToLink(link: String) {
        commands.A(SearchTarget.Link(link))
    }

    override fun popToRoot() {
        commands.A(SearchTarget.PopToRoot)
    }
}
