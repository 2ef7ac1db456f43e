/*
 * Draws a square-cornered text-style button whose label is upper-cased only while enabled is true,
 * with a smaller theme font than the primary and secondary buttons.
 */
package app.composeui

import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import theme.Colors
import theme.Dimens
import java.util.Locale

/**
 * The label is cached by remember and recomputed only when text or enabled changes, so a
 * recomposition with the same values skips the uppercase call.
 */
@Composable
fun TertiaryButton(onClick: () -> Unit, text: String, modifier: Modifier = Modifier, enabled: Boolean = true, containerColor: Color = Colors.accent()) {
    // enabled switches the label to upper case
    val buttonText = remember(text, enabled) { if (enabled) text.uppercase(Locale.ROOT) else text }
    // Despite its name, containerColor is passed as contentColor, so it colours the label;
    // textButtonColors keeps the container itself transparent.
    Button(onClick = onClick, modifier = modifier.height(Dimens.buttonHeight()), shape = RectangleShape, colors = ButtonDefaults.textButtonColors(contentColor = containerColor), elevation = ButtonDefaults.buttonElevation(Dimens.buttonElevation())) {
        // tertiaryFontSize is used here, where the other buttons use labelFontSize.
        Text(buttonText, style = TextStyle(fontSize = Dimens.tertiaryFontSize(), fontWeight = FontWeight.Bold, lineHeight = Dimens.lineHeight()))
    }
}
