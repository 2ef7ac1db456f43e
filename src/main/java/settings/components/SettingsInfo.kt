/*
 * Shows a centered block of app information. Two plain text lines put settingsData.version and
 * settingsData.sdkVersion into format strings. Below them are two underlined, link-colored texts.
 * Tapping one of them calls the caller's onTncClick or onAcknowledgementClick lambda. The
 * composable keeps no state of its own: what it shows comes from SettingsData and string
 * resources, and taps go back out through the two callbacks.
 */
package settings.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import dimens.InfoTextPadding
import dimens.PrimaryFontSize
import dimens.SpacerHeight
import strings.OverviewStrings
import settings.SettingsData
import theme.LinkTextColor
import theme.PrimaryLetterSpacing
import theme.PrimaryLineHeight
import theme.PrimaryTextColor

/**
 * The caller's modifier goes only to the outer Column. Each inner Text builds its own modifier, so
 * padding or size passed in affects the whole block and not the individual lines.
 */
@Composable
fun InfoSection(
    settingsData: SettingsData,
    modifier: Modifier = Modifier,
    onTncClick: () -> Unit,
    onAcknowledgementClick: () -> Unit,
) {
    // fillMaxWidth with CenterHorizontally lets every child keep its own content width while being
    // centered across the full available width.
    Column(
        modifier =
            modifier
                .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // stringResource formats primaryInfoFormat with settingsData.version as its argument. Only
        // this line gets InfoTextPadding, which spaces it apart from the SDK line below.
        Text(
            text = stringResource(OverviewStrings.primaryInfoFormat, settingsData.version),
            modifier = Modifier.padding(InfoTextPadding),
            style = TextStyle(
                color = PrimaryTextColor,
                fontSize = PrimaryFontSize,
                fontWeight = FontWeight.Normal,
                letterSpacing = PrimaryLetterSpacing,
                lineHeight = PrimaryLineHeight,
            ),
        )
        // This line has no padding modifier, so it sits directly under the padded version line.
        Text(
            text = stringResource(OverviewStrings.secondaryInfoFormat, settingsData.sdkVersion),
            style = TextStyle(
                color = PrimaryTextColor,
                fontSize = PrimaryFontSize,
                fontWeight = FontWeight.Normal,
                letterSpacing = PrimaryLetterSpacing,
                lineHeight = PrimaryLineHeight,
            ),
        )
        // Adds fixed vertical space between the info lines and the first link.
        Spacer(modifier = Modifier.height(SpacerHeight))
        // clickable is given no explicit indication, so the default indication applies. The tap
        // area is only the text's own width, not the full column width.
        Text(
            text = stringResource(OverviewStrings.termsAndConditions),
            modifier =
                Modifier.clickable {
                    // Runs on every tap; nothing here guards against repeated taps.
                    onTncClick()
                },
            style = TextStyle(
                color = LinkTextColor,
                fontSize = PrimaryFontSize,
                fontWeight = FontWeight.Normal,
                letterSpacing = PrimaryLetterSpacing,
                textDecoration = TextDecoration.Underline,
                lineHeight = PrimaryLineHeight,
            ),
        )
        Spacer(modifier = Modifier.height(SpacerHeight))
        Text(
            text = stringResource(OverviewStrings.acknowledgements),
            modifier =
                Modifier.clickable {
                    onAcknowledgementClick()
                },
            style = TextStyle(
                color = LinkTextColor,
                fontSize = PrimaryFontSize,
                fontWeight = FontWeight.Normal,
                letterSpacing = PrimaryLetterSpacing,
                textDecoration = TextDecoration.Underline,
                lineHeight = PrimaryLineHeight,
            ),
        )
        // The trailing spacer leaves room below the last link, before whatever the caller places
        // next.
        Spacer(modifier = Modifier.height(SpacerHeight))
    }
}
