/*
 * Hosts the settings screens in one navigation graph that starts on the main screen. The main
 * screen reports NavEvent values, which are mapped to NavRoute strings and pushed onto the back
 * stack. Each sub-screen pops itself off to return. One SettingsViewModel is passed to every
 * screen, so they all share its state.
 */
package ui.settings

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.belritra.keyboardwedge.ui.settings.presentation.SettingsViewModel

@Composable
fun SettingsNavGraph(
    settingsViewModel: SettingsViewModel,
    onBack: () -> Unit,
) {
    // The controller is remembered so the back stack survives recomposition.
    val navController = rememberNavController()
    NavHost(
        navController = navController,
        startDestination = NavRoute.Main.route,
        // No animation between settings screens
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None },
        builder = {
            composable(NavRoute.Main.route) {
                // Back on the main screen leaves the graph through the caller's onBack rather than
                // the controller.
                MainSettingsScreen(
                    settingsViewModel = settingsViewModel,
                    onBack = onBack,
                    onSettingsNavEvent = { navEvent: NavEvent ->
                        when (navEvent) {
                            // A new NavEvent needs a branch here and a matching composable below.
                            NavEvent.SwitchProject -> navController.navigate(NavRoute.Projects.route)
                            NavEvent.ChangeKeyboardSize -> navController.navigate(NavRoute.KeyboardSize.route)
                            NavEvent.ChangeKeyboardLanguage -> navController.navigate(NavRoute.KeyboardLanguage.route)
                        }
                    }
                )
            }

            composable(NavRoute.Projects.route) {
                // Popping returns to Main, because every sub-screen is only pushed from it.
                ProjectsListScreen(settingsViewModel = settingsViewModel, onBack = { navController.popBackStack() })
            }

            composable(NavRoute.KeyboardSize.route) {
                KeyboardSizeSettingsScreen(settingsViewModel = settingsViewModel, onBack = { navController.popBackStack() })
            }

            composable(NavRoute.KeyboardLanguage.route) {
                KeyboardLanguageSettingsScreen(settingsViewModel = settingsViewModel, onBack = { navController.popBackStack() })
            }
        },
    )
}
