/*
 * Route strings naming each settings destination; Main is the graph's start destination.
 */
package ui.settings

sealed class NavRoute(val route: String) {
    data object Projects : NavRoute("projects")
    data object KeyboardSize : NavRoute("keyboard_size")
    data object KeyboardLanguage : NavRoute("keyboard_language")
    data object Main : NavRoute("main")
}
