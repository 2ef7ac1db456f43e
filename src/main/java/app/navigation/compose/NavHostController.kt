/*
 * Builds NavHostController instances with three navigators handed to L().c and keeps one alive
 * across recomposition and saved-state restoration. rememberNavController creates the controller
 * through createNavController on first composition, and the saver rebuilds a fresh controller from
 * a saved Bundle through u0.
 */
package app.navigation.compose

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import m2.I_2
import androidx.navigation.NavDestination

/** Construct a new [NavHostController] */
fun createNavController(context: Context): NavHostController {
    return configureNavController(context)
}

private fun configureNavController(context: Context): NavHostController {
    return NavHostController(context).apply {
        // ComposeNavGraphNavigator receives the same L() object it is then passed to.
        L().c(ComposeNavGraphNavigator(L()))
        L().c(ComposeNavigator())
        L().c(DialogNavigator())
    }
}

/**
 * Provides and remembers the [NavHostController] based on the [Context] in which it is
 * hosted in.
 *
 * @param navigators navigator used in the composition
 */
@Composable
fun rememberNavController(
    vararg navigators: I_2<out NavDestination>
): NavHostController {
    val context = LocalContext.current
    // The navigators are the remember keys, so passing a different set creates a new controller.
    val navController = rememberSaveable(
        *navigators,
        saver = navControllerSaver(context)
    ) {
        createNavController(context)
    }
    // This runs on every recomposition, so the extra navigators reach L().c after both creation
    // and restore.
    navigators.forEach { navigator ->
        navController.L().c(navigator)
    }
    return navController
}

private fun navControllerSaver(context: Context) =
    Saver<NavHostController, Bundle>(
        save = { it.w0() },
        restore = { createNavController(context).apply { u0(it) } }
    )
