package app.valrotix.ui

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import app.faq.GuidanceMessages
import app.faq.loadListScreen
import app.inventorycount.presentation.InventoryCountViewModel
import app.loadlist2.LoadListViewModel
import inventorycount.di.InventoryCountScope
import inventorycount.domain.ListModeState
import inventorycount.domain.ScanModeState
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.getKoin
import org.koin.core.component.getScopeId
import strings.OverviewStrings

@Composable
fun showNavGraph(
    viewModel: InventoryCountViewModel = koinViewModel(
        scope = getKoin().getOrCreateScope<InventoryCountScope>(InventoryCountScope.getScopeId())
    ),
    deepLink: String? = null,
    onBack: () -> Unit,
) {
    val navController = rememberNavController()

    // Nothing is shown until the UI parameters are available.
    val uiParams = viewModel.getUiParameters().collectAsState().value ?: return
    val startingMode = uiParams.startingMode
    val listMode = uiParams.listMode

    if (deepLink != null) {
        viewModel.initFromDeepLink(deepLink)
    }

    val startRoute = resolveStartRoute(listMode, startingMode, deepLink)

    NavHost(
        navController = navController,
        startDestination = startRoute,
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None },
    ) {
        composable(Route.InstructionsRoute.route) {
            instructionsScreen(
                onForList = { navController.navigate(Route.LoadListRoute.route) },
                onWithoutList = {
                    setupStartNavigation(navController, startingMode)
                },
                onBack = { onBack() },
            )
        }
        composable(Route.CountRoute.route) {
            countScreen(
                onForList = { navController.navigate(Route.ListValroTixRoute.buildRoute(false)) },
                onWithoutList = { navController.navigate(Route.ListValroTixRoute.buildRoute(true)) },
                onBack = { navController.navigate(Route.ListValroTixRoute.buildRoute(false)) },
            )
        }
        composable(Route.ListValroTixRoute.route,
            arguments = listOf(navArgument("startScanAutomatically") { type = NavType.BoolType })) { backStackEntry ->
            val startScanAutomatically = backStackEntry.arguments?.getBoolean("startScanAutomatically") ?: false
            showScreen(
                startScanAutomatically = startScanAutomatically,
                onClose = { navController.navigate(Route.CountRoute.route) { popUpTo(0) { inclusive = true } } },
                onCount = { navController.navigate(Route.CountRoute.route) },
            )
        }
        composable(Route.LoadListRoute.route) {
            loadListScreen(
                viewModel = koinViewModel<LoadListViewModel>(
                    scope = getKoin().getOrCreateScope<InventoryCountScope>(InventoryCountScope.getScopeId())
                ),
                guidanceMessages = GuidanceMessages.SimpleGuidanceMessages(
                    OverviewStrings.guidanceTitle,
                    OverviewStrings.guidanceText
                ),
                onListLoaded = { itemsToCount ->
                    viewModel.initItemsToCount(itemsToCount)
                    setupStartNavigation(navController, startingMode)
                },
                onHelp = {
                },
            )
        }
    }
}

private fun resolveStartRoute(
    listMode: ListModeState,
    startingMode: ScanModeState,
    deepLink: String?,
): String {
    // A non-empty deep link skips the load-list and instructions screens and opens the starting
    // mode's screen directly. An empty string routes the same as null.
    if (deepLink != null && deepLink.isNotEmpty()) return routeForStartingMode(startingMode)
    return routeForListMode(listMode, startingMode)
}

private fun routeForListMode(configuredInventoryListMode: ListModeState, startingMode: ScanModeState): String {
    // AgainstList always loads a list first, UserChoice lets the user pick, and WithoutList opens
    // the starting mode's screen directly.
    return when (configuredInventoryListMode) {
        ListModeState.AgainstListState -> Route.LoadListRoute.route
        ListModeState.UserChoiceState -> Route.InstructionsRoute.route
        ListModeState.WithoutListState -> routeForStartingMode(startingMode)
    }
}

private fun routeForStartingMode(startingMode: ScanModeState): String {
    return when (startingMode) {
        ScanModeState.CountState -> Route.CountRoute.route
        // Entering by route never starts scanning automatically; only Count's onWithoutList passes
        // true.
        ScanModeState.ListValroTixState -> Route.ListValroTixRoute.buildRoute(false)
    }
}

// Opens the first screen of the starting mode and clears the back stack.
private fun setupStartNavigation(navController: NavController, startingMode: ScanModeState) {
    // popUpTo(0) inclusive empties the whole back stack, so Back from the first scan screen never
    // returns to instructions or load list.
    when (startingMode) {
        ScanModeState.CountState -> navController.navigate(Route.CountRoute.route) { popUpTo(0) { inclusive = true } }
        ScanModeState.ListValroTixState -> navController.navigate(
            Route.ListValroTixRoute.buildRoute(false)
        ) { popUpTo(0) { inclusive = true } }
    }
}
