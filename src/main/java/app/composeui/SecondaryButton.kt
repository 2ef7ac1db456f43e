/*
 * Draws an outlined, square-cornered button: a theme-width border and the label both use
 * Colors.accent(), and the label is upper-cased just as in PrimaryButton.
 */
package app.composeui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import theme.Colors
import theme.Dimens
import java.util.Locale

@Composable
fun SecondaryButton(onClick: () -> Unit, text: String, modifier: Modifier = Modifier) {
    // outlinedButtonColors leaves the container transparent, so only the accent border and label
    // mark the button out, while the elevation still comes from the theme.
    Button(onClick = onClick, modifier = modifier.height(Dimens.buttonHeight()), shape = RectangleShape, border = BorderStroke(Dimens.borderWidth(), Colors.accent()), colors = ButtonDefaults.outlinedButtonColors(contentColor = Colors.accent()), elevation = ButtonDefaults.buttonElevation(Dimens.buttonElevation())) {
        val str = text.uppercase(Locale.ROOT)
        // The colour is set on the Text as well, so the label stays accent even if the button's
        // content colour changes.
        Text(str, color = Colors.accent(), style = TextStyle(fontSize = Dimens.labelFontSize(), fontWeight = FontWeight.Bold, lineHeight = Dimens.lineHeight()))
    }
}
