/*
 * Shows the settings list of projects, built from the view model's entry and sync-state flows, and
 * turns user gestures into SettingsAction calls. ProjectsListScreen collects both flows and maps
 * row taps to SelectProject, row swipes to RemoveProject and the bottom button to SignIn.
 * ProjectsList lays out a scaffold with a keyed lazy list and, while a sync runs, a modal loading
 * dialog. Rows whose entry is not flagged selected sit inside a swipe-to-dismiss box, where a
 * swipe in either direction past a quarter of the swipe distance fires RemoveProject.
 */
package ui.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.belritra.keyboardwedge.R
import com.belritra.keyboardwedge.ui.settings.presentation.SettingsAction
import com.belritra.keyboardwedge.ui.settings.presentation.SettingsViewModel
import settings.components.SettingsRadioItem
import settings.components.DismissBackground
import settings.SettingsEntry
import settings.theme.ScreenBackgroundColor
import app.keyboard.SyncState
import ui.components.BlockingLoadingDialog
import app.composeui.PrimaryButton
import app.composeui.TopBar
import ui.theme.ButtonPadding
import ui.theme.ListBackgroundColor
import ui.theme.ListTopPadding
import ui.theme.TopBarColor

@Composable
fun ProjectsListScreen(
    settingsViewModel: SettingsViewModel,
    onBack: () -> Unit
) {
    // collectAsState recomposes this screen on each emission, so the list and the checked row
    // follow the view model without manual refresh.
    val projects: List<SettingsEntry> by settingsViewModel.entries.collectAsState()
    val uiState by settingsViewModel.state.collectAsState()

    // find takes the first entry flagged selected. The result is null when none is flagged, and
    // then no radio row is checked.
    val selectedProjectId: String? = projects.find { it.selected }?.id

    ProjectsList(
        projects = projects,
        selectedId = selectedProjectId,
        syncState = uiState,
        onSelectProject = { selectProject(settingsViewModel, it) },
        onEditProject = { editProject(settingsViewModel, it) },
        onNewProject = { requestNewProject(settingsViewModel) },
        onBack = onBack
    )
}

/**
 * Each helper wraps one SettingsAction so the lambdas passed to ProjectsList capture only the view
 * model and the id.
 */
private fun selectProject(settingsViewModel: SettingsViewModel, projectId: String) {
    settingsViewModel.onSettingsAction(SettingsAction.SelectProject(projectId))
}

/**
 * The swipe-to-dismiss path ends here, so dismissing a row sends RemoveProject for that id.
 */
private fun editProject(settingsViewModel: SettingsViewModel, projectId: String) {
    settingsViewModel.onSettingsAction(SettingsAction.RemoveProject(projectId))
}

/**
 * The bottom add-project button sends SignIn rather than creating an entry here; new rows appear
 * only once the entries flow emits them.
 */
private fun requestNewProject(settingsViewModel: SettingsViewModel) {
    settingsViewModel.onSettingsAction(SettingsAction.SignIn)
}

@Composable
private fun ProjectsList(
    projects: List<SettingsEntry>,
    selectedId: String?,
    syncState: SyncState,
    onSelectProject: (String) -> Unit,
    onEditProject: (String) -> Unit,
    onNewProject: () -> Unit,
    onBack: () -> Unit
) {
    Scaffold(
        topBar = {
            TopBar(
                text = stringResource(R.string.projects_title),
                onNavigateBack = onBack,
                containerColor = TopBarColor,
                contentColor = Color.White,
            )
        },
        bottomBar = {
            PrimaryButton(
                text = stringResource(R.string.add_new_project_btn),
                onClick = onNewProject,
                modifier = Modifier.padding(ButtonPadding).fillMaxWidth()
            )
        },
        containerColor = ScreenBackgroundColor
    ) { paddingValues ->
        Box(
            modifier = Modifier.fillMaxSize().background(ListBackgroundColor).padding(paddingValues)
        ) {
            val listState = rememberLazyListState()
            LazyColumn(
                modifier = Modifier.fillMaxWidth().padding(top = ListTopPadding),
                state = listState
            ) {
                // Keying by id keeps each row's swipe state attached to its project when the list
                // changes. Compose requires these ids to be unique, and a duplicate id fails at
                // runtime.
                items(
                    items = projects,
                    key = { project -> project.id }
                ) { project ->
                    ProjectListItem(
                        entry = project,
                        checked = project.id == selectedId,
                        onSelect = { id -> if (selectedId != id) onSelectProject(id) },
                        onEdit = onEditProject
                    )
                }
            }

            // Show loading dialog during sync operation
            if (syncState == SyncState.InProgress) {
                // The empty onDismissRequest, together with both dismiss flags being off, keeps
                // the dialog up until syncState leaves InProgress and recomposition drops it.
                Dialog(
                    onDismissRequest = { },
                    properties = DialogProperties(
                        dismissOnBackPress = false,
                        dismissOnClickOutside = false
                    )
                ) {
                    BlockingLoadingDialog(
                        message = stringResource(R.string.projects_syncing),
                        iconVector = Icons.Default.Refresh,
                        showLoader = true
                    )
                }
            }
        }
    }
}

@Composable
private fun ProjectListItem(
    entry: SettingsEntry,
    checked: Boolean,
    onSelect: (String) -> Unit,
    onEdit: (String) -> Unit
) {
    // The branch uses the entry's own selected flag, while the radio uses checked from the id
    // match. The row flagged selected therefore cannot be swiped away.
    if (entry.selected) {
        // The selected entry is shown without swipe-to-dismiss
        SettingsRadioItem(
            id = entry.id,
            displayName = entry.name,
            selected = checked,
            onSelected = onSelect
        )
    } else {
        SwipeDismissProjectItem(
            entry = entry,
            onDismiss = { onEdit(it.id) }
        ) {
            SettingsRadioItem(
                id = entry.id,
                displayName = entry.name,
                selected = checked,
                onSelected = onSelect
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SwipeDismissProjectItem(
    entry: SettingsEntry,
    modifier: Modifier = Modifier,
    onDismiss: (SettingsEntry) -> Unit,
    content: @Composable RowScope.() -> Unit
) {
    // The dismiss state and its confirmValueChange lambda are remembered once.
    // rememberUpdatedState lets that lambda read the latest entry after recompositions instead of
    // the one captured first.
    val currentEntry by rememberUpdatedState(entry)
    val dismissState = rememberSwipeToDismissBoxState(
        confirmValueChange = { value ->
            handleSwipeToDismiss(value, currentEntry, onDismiss)
        },
        positionalThreshold = { totalDistance -> computeSwipeThreshold(totalDistance) }
    )

    SwipeToDismissBox(
        modifier = modifier,
        state = dismissState,
        backgroundContent = { DismissBackground(dismissState) },
        content = content
    )
}

/**
 * This is the confirmValueChange gate. Returning true lets the box settle into the dismissed
 * position after onDismiss runs, while false, returned only for Settled, keeps it where it was.
 */
@OptIn(ExperimentalMaterial3Api::class)
private fun handleSwipeToDismiss(
    value: SwipeToDismissBoxValue,
    entry: SettingsEntry,
    onDismiss: (SettingsEntry) -> Unit
): Boolean = when (value) {
    SwipeToDismissBoxValue.EndToStart -> {
        onDismiss(entry)
        true
    }

    // A swipe in either direction is treated the same way and removes the entry.
    SwipeToDismissBoxValue.StartToEnd -> {
        onDismiss(entry)
        true
    }

    SwipeToDismissBoxValue.Settled -> false
}

/**
 * A row counts as swiped once it travels a quarter of the total distance. For example, 400 px
 * gives a threshold of 100 px.
 */
private fun computeSwipeThreshold(totalDistance: Float): Float {
    return totalDistance * 0.25f
}
