/*
 * Renders an inventory instructions screen with a top bar holding a back action, a title, a
 * description, two numbered steps and two full-width buttons at the bottom.
 * InventoryInstructionsScreen hosts a Scaffold and hands its inner padding to Content, which
 * stacks the text blocks and buttons in one Column. The three callbacks pass straight through to
 * the top bar and the two buttons, and no state is kept here. All visible text comes from string
 * resources, and headings are uppercased when drawn.
 */
package app.valrotix.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.toUpperCase
import app.composeui.PrimaryButton
import app.composeui.SecondaryButton
import app.composeui.TopBar
import dimens.AppColors
import dimens.Dimens
import strings.OverviewStrings
import typography.TextSizes

/**
 * Entry point for the screen; the caller supplies the handlers for both buttons and for the top
 * bar's back action.
 */
@Composable
fun InventoryInstructionsScreen(
    onLoadListButtonTap: () -> Unit,
    onCountWithoutListButtonTap: () -> Unit,
    onBack: () -> Unit
) {
    // Scaffold reports the space taken by the top bar as padding, and passing it into Content
    // keeps the body from being drawn under the bar.
    Scaffold(
        topBar = {
            TopBar(
                title = stringResource(OverviewStrings.instructionsScreenTitle),
                backgroundColor = AppColors.primary,
                contentColor = Color.White,
                onBack = onBack
            )
        },
        containerColor = Color.White,
        content = { padding ->
            Content(onLoadListButtonTap,
                onCountWithoutListButtonTap,
                Modifier.padding(padding)
            )
        }
    )
}

/**
 * The incoming modifier is applied before fillMaxSize and background, so the background starts
 * below the top bar rather than behind it.
 */
@Composable
private fun Content(
    onLoadListButtonTap: () -> Unit,
    onCountWithoutListButtonTap: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The spacingMedium padding comes after background, so it insets the content while the
    // background still fills the whole area.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppColors.background)
            .padding(Dimens.spacingMedium)
    ) {
        Title(stringResource(OverviewStrings.instructionsTitle))
        Spacer(modifier = Modifier.height(Dimens.spacingSmall))
        Description(stringResource(OverviewStrings.instructionsDescription))
        Spacer(modifier = Modifier.height(Dimens.spacingLarge))
        // The order of calls in this Column is the on-screen order from top to bottom.
        Steps()
        // Pushes the buttons to the bottom of the screen
        Spacer(modifier = Modifier.weight(1f))
        // The caller's buttonPadding is applied outside the Box, and LoadButton adds spacingSmall
        // on each side, so the side insets of the two kinds add up.
        LoadButton(
            onClick = { onLoadListButtonTap() },
            modifier = Modifier
                .padding(Dimens.buttonPadding)
                .fillMaxWidth()
        )
        CountButton(
            onClick = { onCountWithoutListButtonTap() },
            modifier = Modifier
                .padding(Dimens.buttonPadding)
                .fillMaxWidth()
        )
    }
}

@Composable
private fun LoadButton(
    onClick: () -> Unit,
    modifier: Modifier
) {
    // The Box centres the button, and the button itself fills the Box's width.
    Box(
        modifier = modifier
            .padding(horizontal = Dimens.spacingSmall),
        contentAlignment = Alignment.Center
    ) {
        PrimaryButton(
            onClick = onClick,
            text = stringResource(OverviewStrings.loadListButton),
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

@Composable
private fun Title(text: String) {
    // Uppercasing follows the current locale list, so case rules such as those for Turkish follow
    // the device settings.
    Text(
        text = text.toUpperCase(LocaleList.current),
        modifier = Modifier.fillMaxWidth(),
        style = TextStyle(
            fontSize = TextSizes.titleFontSize,
            fontWeight = FontWeight.Bold,
            letterSpacing = TextSizes.titleLetterSpacing,
            lineHeight = TextSizes.titleLineHeight
        )
    )
}

@Composable
private fun Description(text: String) {
    Text(
        text = text,
        style = stepTextStyle(),
        modifier = Modifier.fillMaxWidth()
    )
}

@Composable
private fun CountButton(
    onClick: () -> Unit,
    modifier: Modifier
) {
    Box(
        modifier = modifier
            .padding(horizontal = Dimens.spacingSmall),
        contentAlignment = Alignment.Center
    ) {
        SecondaryButton(
            onClick = onClick,
                    text = stringResource(OverviewStrings.countWithoutListButton),
                    modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * Draws one numbered heading with its description below it, indented by spacingSmall.
 */
@Composable
private fun Step(number: Int, title: String, description: String) {
    Column(
        modifier = Modifier,
        horizontalAlignment = Alignment.Start
    ) {
        // The number and title are joined before uppercasing; the digits are unchanged, so only
        // the title's letters change case.
        Text(
            text = "$number. $title".toUpperCase(LocaleList.current),
            style = TextStyle(
                fontSize = Dimens.bodyTextSize,
                fontWeight = FontWeight.SemiBold,
                lineHeight = TextSizes.bodyLineHeight
        )
        )

        Spacer(modifier = Modifier.height(Dimens.spacingExtraSmall))
        Text(
            text = description,
            modifier = Modifier.padding(start = Dimens.spacingSmall),
            style = stepTextStyle()
        )

    }
}

/**
 * The two steps are fixed here; a third step means another Step call and its own pair of string
 * resources.
 */
@Composable
private fun Steps() {
    Column(
        verticalArrangement = Arrangement.spacedBy(Dimens.spacingMedium)
    ) {
        Step(
            number = 1,
            title = stringResource(OverviewStrings.stepOneTitle),
            description = stringResource(OverviewStrings.stepOneDescription)
        )
        Step(
            number = 2,
            title = stringResource(OverviewStrings.stepTwoTitle),
            description = stringResource(OverviewStrings.stepTwoDescription)
        )
    }
}

/**
 * Not composable, so it builds a new TextStyle on each call; Description and the step descriptions
 * share it, while the step heading uses the same size and line height in SemiBold.
 */
private fun stepTextStyle(): TextStyle {
    return TextStyle(
        fontSize = Dimens.bodyTextSize,
        fontWeight = FontWeight.Normal,
        lineHeight = TextSizes.bodyLineHeight
    )
}
