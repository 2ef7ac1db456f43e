/*
 * Shows a settings screen where the user picks a keyboard height for landscape and for portrait
 * from radio lists. The public entry point collects the view model's keyboardSettings state and
 * hands its current value to a stateless layout. That layout turns portrait picks into SetHeight
 * actions and landscape picks into SetFixedHeight actions. It stacks a title, a description and up
 * to two lists, each shown only when its enable flag in the settings is true. Each list draws one
 * radio item per entry from keyboardHeights and forwards a pick only when it differs from the
 * current selection.
 */
package ui.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import com.belritra.keyboardwedge.ui.settings.presentation.SettingsViewModel
import com.belritra.keyboardwedge.ui.settings.presentation.SettingsAction
import app.composeui.TopBar
import designsystem.bodyFontSize
import designsystem.descriptionTopSpacing
import designsystem.horizontalSpacing
import designsystem.screenBackgroundColor
import designsystem.sectionFontSize
import designsystem.sectionTopSpacing
import designsystem.subtitleTopSpacing
import designsystem.titleFontSize
import designsystem.topBarTint
import keyboard.keyboardHeights
import app.keyboard.KeyboardSizeSettings
import strings.OverviewStrings
import theme.bodyLetterSpacing
import theme.bodyLineHeight
import theme.primaryTextColor
import theme.scaffoldBackgroundColor
import theme.secondaryTextColor
import theme.titleLetterSpacing
import theme.titleLineHeight
import settings.components.SettingsRadioItem

/**
 * Runs inside settingsViewModel through run, so keyboardSettings and onSettingsAction resolve on
 * that view model, and onBack is passed straight through to the top bar's back action.
 */
@Composable
fun KeyboardSizeSettingsScreen(settingsViewModel: SettingsViewModel, onBack: () -> Unit) =
    settingsViewModel.run {
        // Reading settings.value below subscribes this composable to each new emission, so the
        // radio selections redraw whenever the stored heights change.
        val settings = keyboardSettings.collectAsState()
        // Portrait picks send SetHeight and landscape picks send SetFixedHeight. The
        // callbacks are remembered per view model so they keep the same identity across
        // recompositions.
        KeyboardSizeSettings(
            settings = settings.value,
            onPortraitSelected = remember(settingsViewModel) { { heightName: String -> onSettingsAction(SettingsAction.SetHeight(heightName)) } },
            onLandscapeSelected = remember(settingsViewModel) { { heightName: String -> onSettingsAction(SettingsAction.SetFixedHeight(heightName)) } },
            onBack = onBack,
        )
    }

/**
 * Stateless layout: it only reads the given settings and reports picks through the callbacks, so
 * any KeyboardSizeSettings value can drive it.
 */
@Composable
private fun KeyboardSizeSettings(
    settings: KeyboardSizeSettings,
    onPortraitSelected: (String) -> Unit,
    onLandscapeSelected: (String) -> Unit,
    onBack: () -> Unit,
) {
    // The top bar gets an empty title and a transparent container so the screen background shows
    // through; the visible title is the first Text in the scrolling column.
    Scaffold(
        topBar = {
            TopBar(text = "", onNavigateBack = onBack, contentColor = topBarTint, containerColor = Color.Transparent)
        },
        containerColor = scaffoldBackgroundColor,
    ) { padding ->
        Column(modifier = Modifier.fillMaxSize().background(screenBackgroundColor).padding(padding)) {
            // weight(1f, fill = false) lets this column take only its content height, capped at
            // the space left in the outer column, so long lists scroll instead of overflowing the
            // screen.
            Column(modifier = Modifier.verticalScroll(rememberScrollState()).weight(1f, fill = false)) {
                Text(
                    text = stringResource(OverviewStrings.keyboardSizeTitle),
                    modifier = Modifier.padding(start = horizontalSpacing, top = horizontalSpacing, end = horizontalSpacing),
                    style = TextStyle(
                        color = primaryTextColor,
                        fontSize = titleFontSize,
                        fontWeight = FontWeight.SemiBold,
                        letterSpacing = titleLetterSpacing,
                        lineHeight = titleLineHeight,
                    ),
                )
                Text(
                    stringResource(OverviewStrings.keyboardSizeDescription),
                    modifier = Modifier.padding(start = horizontalSpacing, top = descriptionTopSpacing, end = horizontalSpacing),
                    style = TextStyle(
                        color = secondaryTextColor,
                        fontSize = bodyFontSize,
                        fontWeight = FontWeight.Normal,
                        letterSpacing = bodyLetterSpacing,
                        lineHeight = bodyLineHeight,
                    ),
                )
                // The landscape list is placed before the portrait list. If both enable flags are
                // false, only the title and description appear.
                if (settings.isLandscapeSizeSelectionEnabled) {
                    KeyboardSizeList(
                        OverviewStrings.landscapeKeyboardSize,
                        settings.currentLandscapeKeyboardHeight,
                        onLandscapeSelected,
                    )
                }
                if (settings.isPortraitSizeSelectionEnabled) {
                    KeyboardSizeList(
                        OverviewStrings.portraitKeyboardSize,
                        settings.currentPortraitKeyboardHeight,
                        onPortraitSelected,
                    )
                }
            }
        }
    }
}

/**
 * Draws one section: a heading from textRes, a subtitle shared by both sections, then the radio
 * items. It emits straight into the caller's Column, so everything stacks vertically there.
 */
@Composable
private fun KeyboardSizeList(textRes: Int, selectedHeight: String, onHeightSelected: (String) -> Unit) {
    Text(
        stringResource(textRes),
        modifier = Modifier.padding(start = horizontalSpacing, top = sectionTopSpacing, end = horizontalSpacing),
        style = TextStyle(
            color = primaryTextColor,
            fontSize = sectionFontSize,
            fontWeight = FontWeight.Normal,
            letterSpacing = titleLetterSpacing,
            lineHeight = titleLineHeight,
        ),
    )
    Text(
        stringResource(OverviewStrings.keyboardSizeListSubtitle),
        modifier = Modifier.padding(start = horizontalSpacing, top = subtitleTopSpacing, end = horizontalSpacing),
        style = TextStyle(
            color = secondaryTextColor,
            fontSize = bodyFontSize,
            fontWeight = FontWeight.Normal,
            letterSpacing = bodyLetterSpacing,
            lineHeight = bodyLineHeight,
        ),
    )
    // Draws one radio item per entry from keyboardHeights, matching the selection by heightName;
    // if selectedHeight matches no entry, no item shows as selected.
    keyboardHeights().forEach { keyboardHeight ->
        val height = keyboardHeight.heightName
        // The remember is keyed on selectedHeight and onHeightSelected, so the lambda is rebuilt
        // when either changes; without selectedHeight as a key, the check would compare against a
        // stale selection. For example, with current height A, tapping A sends nothing, while
        // tapping B sends B once.
        SettingsRadioItem(
            id = height,
            displayName = stringResource(keyboardHeight.titleRes),
            selected = keyboardHeight.heightName == selectedHeight,
            onSelected = remember(selectedHeight, onHeightSelected) {
                // Only report a change when a different height is picked.
                { newSelectedHeight: String -> if (selectedHeight != newSelectedHeight) onHeightSelected(newSelectedHeight) }
            },
        )
    }
}
