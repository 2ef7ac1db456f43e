/*
 * Draws a filled, square-cornered button whose height, elevation, colours and label size all come
 * from the shared theme objects, and whose label is always shown in upper case.
 */
package app.composeui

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
fun PrimaryButton(onClick: () -> Unit, text: String, modifier: Modifier = Modifier) {
    // The caller's modifier is kept and the theme height is chained after it; Colors.accent()
    // fills the container and Colors.onAccent() colours the label.
    Button(onClick = onClick, modifier = modifier.height(Dimens.buttonHeight()), shape = RectangleShape, colors = ButtonDefaults.buttonColors(Colors.accent(), Colors.onAccent()), elevation = ButtonDefaults.buttonElevation(Dimens.buttonElevation())) {
        // Locale.ROOT makes the case mapping the same on every device language.
        val str = text.uppercase(Locale.ROOT)
        Text(str, style = TextStyle(fontSize = Dimens.labelFontSize(), fontWeight = FontWeight.Bold, lineHeight = Dimens.lineHeight()))
    }
}
