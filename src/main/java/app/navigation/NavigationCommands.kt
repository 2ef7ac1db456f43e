package app.navigation

import androidx.navigation.NavDirections

/**
 * Write side of navigation; in NavigationController each call becomes a SearchTarget seen through
 * observeCommands.
 */
interface NavigationCommands {
    /**
     * Navigates forward to the given destination.
     *
     * @param destination The destination to navigate to.
     */
    fun navigateTo(destination: NavDirections)

    /**
     * Navigates back.
     */
    fun navigateBack()

    /**
     * Navigates to the given link.
     *
     * @param link The link to navigate to.
     */
    fun navigateToLink(link: String)

    /**
     * Returns to the root.
     */
    fun popToRoot()
}
