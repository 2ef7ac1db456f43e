package app.navigation.compose

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import m2.g_2
import androidx.navigation.NavBackStackEntry
import m2.r_2
import m2.y_2
import r.b_2
import r.w_2

/**
 * Adds a composable destination to this graph builder.
 *
 * @param route route for the destination
 * @param arguments list of arguments to associate with destination
 * @param deepLinks list of deep links to associate with the destinations
 * @param enterTransition callback to determine the destination's enter transition
 * @param exitTransition callback to determine the destination's exit transition
 * @param popEnterTransition callback to determine the destination's popEnter transition
 * @param popExitTransition callback to determine the destination's popExit transition
 * @param sizeTransform callback to determine the destination's size transform
 * @param content the composable to run when the destination is navigated to
 */
fun y_2.composable(
    route: String,
    arguments: List<g_2> = emptyList(),
    deepLinks: List<r_2> = emptyList(),
    enterTransition: ((@JvmSuppressWildcards AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition?)? = null,
    exitTransition: ((@JvmSuppressWildcards AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition?)? = null,
    popEnterTransition: (
        (@JvmSuppressWildcards AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition?
        )? = enterTransition,
    popExitTransition: (
        (@JvmSuppressWildcards AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition?
        )? = exitTransition,
    sizeTransform: ((@JvmSuppressWildcards AnimatedContentTransitionScope<NavBackStackEntry>) -> w_2?)? = null,
    content: @Composable b_2.(NavBackStackEntry) -> Unit
) {
    // Every setting is applied to the builder before it is handed to g, so the destination is
    // passed on fully configured.
    val builder = ComposeDestinationBuilder(
        h().d(
            ComposeNavigator::class.java
        ),
        route = route,
        content = content
    )
    // Arguments and deep links are added in list order; the default empty lists add nothing.
    arguments.forEach { argument ->
        builder.argument(argument.a(), argument.b())
    }
    deepLinks.forEach { deepLink ->
        builder.deepLink(deepLink)
    }
    builder.enterTransition = enterTransition
    builder.exitTransition = exitTransition
    // Pop transitions default to the enter and exit callbacks, so setting only those also animates
    // popping back; passing null explicitly leaves them unset.
    builder.popEnterTransition = popEnterTransition
    builder.popExitTransition = popExitTransition
    builder.sizeTransform = sizeTransform
    g(builder)
}
