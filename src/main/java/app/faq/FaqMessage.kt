/*
 * Draws a dismissible FAQ banner: centred text with one underlined, clickable highlight, and a
 * close button in the top-end corner. The three string resources are resolved on each composition.
 * The data string is passed to onClick when the text body is tapped. The highlight's own callback
 * forwards whatever link HighlightedText hands it. Dismissal goes only through onDismiss, so the
 * caller decides whether the banner stays shown.
 */
package app.faq

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import app.composeui.HighlightedText
import app.composeui.Highlight
import app.scan.dimens.ScanDimens
import theme.AppColors
import theme.AppDimens

@Composable
fun FaqMessage(@StringRes dataRes: Int, @StringRes textRes: Int, @StringRes highlightTextRes: Int, onClick: (String) -> Unit, onDismiss: () -> Unit, modifier: Modifier) {
    // The same resolved data string serves as the highlight's payload and as the argument for taps
    // on the rest of the text.
    val data = stringResource(dataRes)
    val text = stringResource(textRes)
    val highlightText = stringResource(highlightTextRes)
    // Padding comes before background in the modifier chain, so the surface colour fills only the
    // area inside the outer margins.
    Box(

        modifier = modifier
            .padding(
                horizontal = ScanDimens.sizeMedium,
                vertical = ScanDimens.sizeSmall
            )
            .background(color = AppColors.surface())
    ) {
        // The end padding uses sizeLarge rather than the shared spacing, leaving that side wider
        // than the others; the dismiss button sits on that side.
        HighlightedText(
            text = text, style = createTextStyle(), modifier = Modifier.align(Alignment.Center).padding(
                start = AppDimens.spacing(),
                top = AppDimens.spacing(),
                end = ScanDimens.sizeLarge,
                bottom = AppDimens.spacing()
            )
            , highlights = listOf(Highlight(text = highlightText, data =  data, highlightStyle = SpanStyle(textDecoration = TextDecoration.Underline), onClick = {link -> onClick(link)})), onClick = {
                onClick(data)
            }
        )

        // Declared after the text, so the Box draws it above the text where they overlap.
        DismissButton(onClick = onDismiss, modifier = Modifier.align(Alignment.TopEnd))
    }
}

@Composable
private fun DismissButton(onClick: () -> Unit, modifier: Modifier) {
    // Reuses the shared close-icon lambda as the button content.
    IconButton(onClick = onClick, modifier = modifier, content = FaqComposableSingletons.lambda)
}

/**
 * Centred, normal-weight text in the theme text colour and size, matching the banner's centred
 * layout.
 */
private fun createTextStyle(): TextStyle {
    return TextStyle(
        color = AppColors.text(),
        fontSize = AppDimens.textSize(),
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Center,
        lineHeight = ScanDimens.durationMedium
    )
}
