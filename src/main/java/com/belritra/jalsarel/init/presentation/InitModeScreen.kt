package com.belritra.jalsarel.init.presentation

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.fragment.app.findFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.jalsarel.JalsaRelViewModel
import app.navigation.NavigationCommands
import app.navigation.NavigationSource
import app.instructions.CloseScannerUseCase
import com.belritra.jalsarel.itemslist.presentation.ItemsViewMode
import com.belritra.jalsarel.main.domain.JalsaRelInputMode
import com.belritra.keyboardwedge.R
import com.belritra.navigation.NavigationDirection
import kotlinx.coroutines.launch
import navgraph.ListConfigFactory
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * The root of a find session. Shown first, it leads to the list the input mode asks for (a find
 * link's list, or loading or creating one); when a screen of the session returns to it to start
 * searching, it opens the find screen while the list has items; otherwise (back, or the session
 * ended) it leaves the find session.
 */
@Composable
fun InitModeScreen() {
    val viewModel: JalsaRelViewModel = koinViewModel()
    val navigator: NavigationCommands = koinInject()
    val root = LocalView.current.findFragment<Fragment>().findNavController().getBackStackEntry(R.id.find_screen)
    LaunchedEffect(Unit) {
        val firstShown = root.savedStateHandle.get<Boolean>(STARTED) != true
        root.savedStateHandle[STARTED] = true
        // Set when a screen of the session returned here to search (or to end the session).
        val toSearch = root.savedStateHandle.remove<Boolean>(TO_SEARCH) == true
        when {
            !firstShown && toSearch && viewModel.hasItems() -> navigator.navigateTo(ActionOnlyNavDirections(R.id.action_to_find_items))
            !firstShown -> navigator.navigateBack()
            viewModel.inputModeFlow.value == JalsaRelInputMode.DEEP_LINK_LIST ->
                navigator.navigateTo(ListConfigFactory.create(ItemsViewMode.LOAD_LIST))
            viewModel.inputModeFlow.value == JalsaRelInputMode.CREATE_LIST -> navigator.navigateTo(CloseScannerUseCase.createAndFind())
            // Loading a list: its instructions first; their Go leads on to loading it.
            else -> navigator.navigateTo(ActionOnlyNavDirections(R.id.action_to_find_instructions))
        }
    }
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}

private const val STARTED = "started"
private const val TO_SEARCH = "toSearch"

/**
 * Carries out the find screens' navigation commands while the session's root fragment exists
 * (also while it waits on the back stack).
 */
internal fun Fragment.followNavigation(source: NavigationSource) {
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.CREATED) {
            source.observeCommands().collect { direction ->
                val navController = findNavController()
                when (direction) {
                    is NavigationDirection.Navigate -> navController.navigate(direction.toNavDirections())
                    NavigationDirection.Back -> navController.popBackStack()
                    is NavigationDirection.Link -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(direction.link)))
                    NavigationDirection.PopToRoot -> {
                        navController.getBackStackEntry(R.id.find_screen).savedStateHandle[TO_SEARCH] = true
                        navController.popBackStack(R.id.find_screen, false)
                    }
                }
            }
        }
    }
}
