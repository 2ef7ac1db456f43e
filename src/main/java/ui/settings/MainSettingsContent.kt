/*
 * Renders the settings screen as a pull-to-refresh, vertically scrolling list of two sections,
 * project and keyboard, built from a SettingsData snapshot. The caller owns the refresh state: it
 * passes the refreshing flag and the onRefresh callback, and it handles the NavEvent values that
 * the clickable items send through onSettingsNavEvent. SettingsContent only wraps the gesture and
 * the indicator around SettingsItems, which lays out the rows.
 */
package ui.settings

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import strings.OverviewStrings
import res.PluralStrings
import settings.SettingsData
import theme.Dimens
import settings.components.SettingsItem
import settings.components.SettingsSection

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SettingsContent(
    settingsData: SettingsData,
    refreshing: Boolean,
    onRefresh: () -> Unit,
    onSettingsNavEvent: (NavEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered across recompositions. The refreshing flag controls whether the indicator spins,
    // and onRefresh runs when the user releases a pull past the threshold.
    val pullRefreshState = rememberPullRefreshState(refreshing, onRefresh)

    // pullRefresh comes before verticalScroll in the chain, so it wraps the scroll. Drag that the
    // scroll does not use at the top then reaches pull-refresh through nested scrolling.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .pullRefresh(pullRefreshState)
            .verticalScroll(rememberScrollState()),
    ) {
        SettingsItems(
            settingsData = settingsData,
            onSettingsNavEvent = onSettingsNavEvent,
        )

        // Declared after the items, so the Box draws it above them, pinned to the top center.
        PullRefreshIndicator(
            refreshing = refreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter),
        )
    }

}

@Composable
private fun SettingsItems(
    settingsData: SettingsData,
    onSettingsNavEvent: (NavEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.padding(
            start = Dimens.small(),
            top = Dimens.medium(),
            end = Dimens.small(),
            bottom = Dimens.medium(),
        ),
    ) {
        SettingsSection(
            title = stringResource(OverviewStrings.project_section_title),
            modifier = Modifier.padding(top = Dimens.medium())
        ) {
            Column {
                SettingsItem(
                    title = settingsData.name,
                    subtitle = stringResource(OverviewStrings.project_item_value),
                )

                val totalTitlesItemTitle = stringResource(OverviewStrings.total_titles_item_title)
                // The count is passed twice. The first argument picks the plural form and the
                // second fills the format argument, so a count of 1 selects the singular form with
                // 1 inserted.
                val totalTitlesItemValue =
                    LocalContext.current.resources.getQuantityString(
                        PluralStrings.total_titles_count,
                        settingsData.projectSyncedCount,
                        settingsData.projectSyncedCount,
                    )
                // Only this row in the project section is clickable. The name row above has no
                // onClick.
                SettingsItem(
                    title = totalTitlesItemTitle,
                    subtitle = totalTitlesItemValue,
                    onClick = { onSettingsNavEvent(NavEvent.SwitchProject) },
                )
            }
        }


        // This gap adds to the next section's top padding, so the space between sections is medium
        // twice.
        Spacer(modifier = Modifier.height(Dimens.medium()))

        SettingsSection(
            title = stringResource(OverviewStrings.keyboard_section_title),
            modifier = Modifier.padding(top = Dimens.medium())
        ) {
            Column {
                // The subtitles come from fixed string resources and not from settingsData. Each
                // row only sends its own NavEvent.
                SettingsItem(
                    title = stringResource(OverviewStrings.keyboard_size_item_title),
                    subtitle = stringResource(OverviewStrings.keyboard_size_item_value),
                    onClick = { onSettingsNavEvent(NavEvent.ChangeKeyboardSize) },
                )

                SettingsItem(
                    title = stringResource(OverviewStrings.keyboard_language_item_title),
                    subtitle = stringResource(OverviewStrings.keyboard_language_item_value),
                    onClick = { onSettingsNavEvent(NavEvent.ChangeKeyboardLanguage) },
                )
            }
        }
    }
}
