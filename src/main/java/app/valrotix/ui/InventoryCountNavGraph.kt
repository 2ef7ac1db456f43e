/*
 * Hosts the inventory-count flow in a Compose NavHost and picks its first screen from the view
 * model's UI parameters and an optional deep link. resolveStartRoute picks the start destination.
 * A non-empty deep link goes straight to the starting mode's screen. Otherwise the list mode
 * chooses among the load-list screen, the instructions screen, or the starting mode's screen. Both
 * the instructions and load-list screens leave through setupStartNavigation, so the count screens
 * open on a cleared back stack.
 */
package app.valrotix.ui

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import app.faq.GuidanceMessages
import app.faq.LoadListScreen
import app.inventorycount.presentation.InventoryCountViewModel
import app.loadlist2.LoadListViewModel
import inventorydi.InventoryCountScope
import inventorycount.domain.ListModeState
import inventorycount.domain.ScanModeState
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.getKoin
import org.koin.core.component.getScopeId
import strings.OverviewStrings

/**
 * Both this view model and the load-list view model are resolved in the Koin scope obtained by
 * getOrCreateScope with the InventoryCountScope id.
 */
@Composable
fun InventoryCountNavGraph(
    viewModel: InventoryCountViewModel = koinViewModel(
        scope = getKoin().getOrCreateScope<InventoryCountScope>(InventoryCountScope.getScopeId())
    ),
    deepLink: String? = null,
    onBack: () -> Unit,
) {
    val navController = rememberNavController()

    // Nothing is shown until the UI parameters are available.
    val uiParams = viewModel.uiParameters.collectAsState().value ?: return
    val startingMode = uiParams.startingMode
    val listMode = uiParams.listMode

    // Keyed on deepLink, so it reruns only when the link changes. An empty string still reaches
    // initFromDeepLink, even though resolveStartRoute treats it like no link.
    LaunchedEffect(deepLink) {
        if (deepLink != null) {
            viewModel.initFromDeepLink(deepLink)
        }
    }

    // Recomputed on every recomposition. NavHost uses the start destination when it builds its
    // graph.
    val startRoute = resolveStartRoute(listMode, startingMode, deepLink)

    NavHost(
        navController = navController,
        startDestination = startRoute,
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None },
    ) {
        composable(Route.Instructions.route) {
            InventoryInstructionsScreen(
                onLoadListButtonTap = { navController.navigate(Route.LoadList.route) },
                onCountWithoutListButtonTap = {
                    setupStartNavigation(navController, startingMode)
                },
                onBack = { onBack() },
            )
        }
        // Both the list button and the exit button open the list without auto-scan. Only the
        // single-scan button passes true.
        composable(Route.Count.route) {
            InventoryScanScreen(
                onListButtonTap = { navController.navigate(Route.ListValroTix.buildRoute(false)) },
                onSingleScanButtonTap = { navController.navigate(Route.ListValroTix.buildRoute(true)) },
                onExitButtonTap = { navController.navigate(Route.ListValroTix.buildRoute(false)) },
            )
        }
        composable(Route.ListValroTix.route,
            arguments = listOf(navArgument("startScanAutomatically") { type = NavType.BoolType })) { backStackEntry ->
            val startScanAutomatically = backStackEntry.arguments?.getBoolean("startScanAutomatically") ?: false
            InventoryListScreen(
                isEnabled = startScanAutomatically,
                onBack = { navController.navigate(Route.Count.route) { popUpTo(0) { inclusive = true } } },
                onBarcodeCountButtonTap = { navController.navigate(Route.Count.route) },
            )
        }
        composable(Route.LoadList.route) {
            LoadListScreen(
                loadListViewModel = koinViewModel<LoadListViewModel>(
                    scope = getKoin().getOrCreateScope<InventoryCountScope>(InventoryCountScope.getScopeId())
                ),
                loadListScreenParams = GuidanceMessages.Simple(
                    OverviewStrings.guidanceTitle,
                    OverviewStrings.guidanceText
                ),
                onLoadComplete = { itemsToCount ->
                    viewModel.initItemsToCount(itemsToCount)
                    setupStartNavigation(navController, startingMode)
                },
                onOpenFaq = {
                },
            )
        }
    }
}

/**
 * For example, deep link "x" with Count goes to Count. A null or empty link with UserChoice goes
 * to Instructions.
 */
private fun resolveStartRoute(
    listMode: ListModeState,
    startingMode: ScanModeState,
    deepLink: String?,
): String {
    if (deepLink != null && deepLink.isNotEmpty()) return routeForStartingMode(startingMode)
    return routeForListMode(listMode, startingMode)
}

/**
 * The when is exhaustive over ListModeState, so a new mode will not compile until a route is
 * chosen for it.
 */
private fun routeForListMode(configuredInventoryListMode: ListModeState, startingMode: ScanModeState): String {
    return when (configuredInventoryListMode) {
        ListModeState.AgainstList -> Route.LoadList.route
        ListModeState.UserChoice -> Route.Instructions.route
        ListModeState.WithoutList -> routeForStartingMode(startingMode)
    }
}

private fun routeForStartingMode(startingMode: ScanModeState): String {
    return when (startingMode) {
        ScanModeState.Count -> Route.Count.route
        // Entering by route never starts scanning automatically; only Count's onSingleScanButtonTap passes
        // true.
        ScanModeState.ListValroTix -> Route.ListValroTix.buildRoute(false)
    }
}

// Opens the first screen of the starting mode and clears the back stack.
private fun setupStartNavigation(navController: NavController, startingMode: ScanModeState) {
    // Mirrors routeForStartingMode, but here it navigates instead of returning a route, and it
    // clears the stack so back cannot return to setup screens.
    when (startingMode) {
        ScanModeState.Count -> navController.navigate(Route.Count.route) { popUpTo(0) { inclusive = true } }
        ScanModeState.ListValroTix -> navController.navigate(
            Route.ListValroTix.buildRoute(false)
        ) { popUpTo(0) { inclusive = true } }
    }
}
