/*
 * Shows the keyboard language choices held in the view model's configuration and sends the user's
 * pick back to the view model as an action. KeyboardLanguageSettingsScreen collects the
 * configuration as Compose state and hands its languages and selected item to the stateless
 * KeyboardLanguageSettings. That function draws a top bar, a title, a description and a lazy list
 * of radio rows. The checked row is decided by comparing each item's id with the selected item's
 * id, so the selection itself is owned by the view model.
 */
package ui.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.composeui.TopBar
import config.ConfigItem
import co.quavinia.syremex.core.common.FLLocaleHelper
import strings.OverviewStrings
import com.belritra.keyboardwedge.ui.settings.presentation.SettingsAction
import com.belritra.keyboardwedge.ui.settings.presentation.SettingsViewModel
import settings.components.SettingsRadioItem
import design.Palette
import design.TextMetrics
import app.theme.AppColors
import app.theme.AppDimens

/**
 * Binds the view model to the stateless content; onBack is passed through untouched to the top
 * bar's back action.
 */
@Composable
fun KeyboardLanguageSettingsScreen(settingsViewModel: SettingsViewModel, onBack: () -> Unit) {
    // Each new configuration emission recomposes this screen, so the list and the checked row
    // follow whatever the view model last published.
    val c by settingsViewModel.configuration.collectAsState()
    // A pick is sent as SettingsAction.SetLanguage instead of being applied here, so the checked
    // row moves only after the view model publishes a configuration with a new selected item.
    KeyboardLanguageSettings(
        list = c.languages, selected = c.selected,
        onSelect = { settingsViewModel.onSettingsAction(SettingsAction.SetLanguage(it)) },
        onBack = onBack
    )
}

/**
 * Holds no state of its own apart from the list's scroll position, so it can be previewed or
 * tested by passing plain lists and callbacks.
 */
@Composable
private fun KeyboardLanguageSettings(
    list: List<ConfigItem>,
    selected: ConfigItem,
    onSelect: (ConfigItem) -> Unit,
    onBack: () -> Unit
) {
    Scaffold(
        topBar = {
            TopBar(
                text = "", containerColor = AppColors.topBarBackground(),
                contentColor = Color.White, onNavigateBack = onBack
            )
        },
        containerColor = Palette.containerColor()
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppColors.screenBackground())
                .padding(padding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Title and description share the same start and end padding, so their text lines up
            // with each other.
            Text(
                text = stringResource(OverviewStrings.keyboardLanguageTitle),
                modifier = Modifier
                    .padding(
                        start = AppDimens.contentPadding(),
                        top = AppDimens.contentPadding(),
                        end = AppDimens.contentPadding()
                    ),
                style = TextStyle(
                    color = Palette.titleTextColor(),
                    fontSize = AppDimens.titleFontSize(),
                    fontWeight = FontWeight.SemiBold,
                    letterSpacing = TextMetrics.titleLetterSpacing(),
                    lineHeight = TextMetrics.titleLineHeight()
                )
            )
            // Takes its top gap from descriptionTopPadding rather than contentPadding, so the
            // space under the title can be tuned apart from the screen edges.
            Text(
                text = stringResource(OverviewStrings.keyboardLanguageDescription),
                modifier = Modifier
                    .padding(
                        start = AppDimens.contentPadding(),
                        top = AppDimens.descriptionTopPadding(),
                        end = AppDimens.contentPadding()
                    ),
                style = TextStyle(
                    color = Palette.descriptionTextColor(),
                    fontSize = AppDimens.descriptionFontSize(),
                    fontWeight = FontWeight.Normal,
                    letterSpacing = TextMetrics.descriptionLetterSpacing(),
                    lineHeight = TextMetrics.descriptionLineHeight()
                )
            )
            // Remembered so the scroll position survives recompositions, such as the one that
            // follows a selection change.
            val listState = rememberLazyListState()
            LazyColumn(
                state = listState,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = (AppDimens.contentPadding()))
            ) {
                // Rows are keyed by item.id, so ids must be unique within the list, because
                // LazyColumn rejects duplicate keys; a null contentType treats every row as the
                // same kind.
                items(count = list.size,
                    key = { index: Int -> list.get(index).id },
                    contentType = { null },
                    itemContent = { index: Int ->
                        val item = list.get(index)
                        SettingsRadioItem(
                            id = item.id,
                            // The language with its layout: two languages may share one layout.
                            displayName = "${FLLocaleHelper.getSpacebarDisplayNameFromLanguageCode(item.id)} – ${item.name}",
                            selected = item.id == selected.id,
                            onSelected = {
                                // Only report a change when a different language is picked
                                if (selected.id != it) {
                                    // The reported id is looked up in the list, and first throws
                                    // NoSuchElementException if nothing matches; for example, with
                                    // "de" selected, tapping "fr" passes the "fr" item on, while
                                    // tapping "de" again does nothing.
                                    onSelect(list.first { inner -> inner.id == it })
                                }
                            }
                        )
                    })
            }
        }
    }
}
