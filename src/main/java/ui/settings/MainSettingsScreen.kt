/*
 * Builds the settings screen in Compose. The public entry point reads settings and refresh state
 * from the view model and hands them, with callbacks, to a private screen. That screen lays out a
 * top bar with back navigation, an info section for terms and acknowledgements, and the padded
 * settings content.
 */
package ui.settings

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.composeui.TopBar
import com.belritra.keyboardwedge.ui.settings.presentation.SettingsAction
import com.belritra.keyboardwedge.ui.settings.presentation.SettingsViewModel
import strings.OverviewStrings
import settings.components.InfoSection
import settings.SettingsData
import theme.BackgroundColor
import theme.PrimaryColor

@Composable
fun MainSettingsScreen(
    settingsViewModel: SettingsViewModel,
    onBack: () -> Unit,
    onSettingsNavEvent: (NavEvent) -> Unit
) {
    // collectAsState recomposes this function whenever the view model emits new settings data or a
    // new refreshing flag.
    val settingsData by settingsViewModel.settingsData.collectAsState()

    val refreshing by settingsViewModel.isRefreshing.collectAsState()

    // The method references send refresh requests and settings actions straight to the view model,
    // while navigation events and back presses go to the caller.
    SettingsScreen(
        settingsData = settingsData,
        refreshing = refreshing,
        onRefresh = settingsViewModel::onRefresh,
        onBack = onBack,
        onSettingsAction = settingsViewModel::onSettingsAction,
        onSettingsNavEvent = onSettingsNavEvent
    )
}


/**
 * Takes only plain values and callbacks, so it holds no reference to the view model.
 */
@Composable
private fun SettingsScreen(
    settingsData: SettingsData,
    refreshing: Boolean,
    onRefresh: () -> Unit,
    onBack: () -> Unit,
    onSettingsAction: (SettingsAction) -> Unit,
    onSettingsNavEvent: (NavEvent) -> Unit
) {
    // innerPadding keeps the content clear of the top bar and the bottom info section. Without it,
    // the content would be drawn underneath them.
    Scaffold(
        topBar = { TopBar(text = stringResource(OverviewStrings.settingsTitle), onNavigateBack = onBack, containerColor = PrimaryColor, contentColor = Color.White) },
        bottomBar = {
            InfoSection(
                settingsData = settingsData,
                onTncClick = { onSettingsAction(SettingsAction.TncClick) },
                onAcknowledgementClick = { onSettingsAction(SettingsAction.AcknowledgementClick) }
            )
        },
        containerColor = BackgroundColor
    ) { innerPadding ->
        SettingsContent(
            settingsData = settingsData,
            refreshing = refreshing,
            onRefresh = onRefresh,
            onSettingsNavEvent = onSettingsNavEvent,
            modifier = Modifier
                .padding(innerPadding)
        )
    }
}
