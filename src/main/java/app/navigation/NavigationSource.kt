package app.navigation

import Re.g_2

/**
 * Read side of navigation; NavigationController implements it together with NavigationCommands.
 */
interface NavigationSource {
    fun observeCommands(): g_2<SearchTarget>
}
