package app.composeui

import androidx.compose.foundation.layout.o_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.TextStyle
import T.j_2
import T.l_2
import T.p0_2
import androidx.compose.ui.text.font.FontWeight
import i0.i_2
import p0.X1_2
import r6.Colors
import r6.Dimens
import java.util.Locale

/**
 * Here enabled only changes the label's casing. It is not passed to l_2.a with onClick.
 */
@Composable
fun TertiaryButton(onClick: () -> Unit, text: String, modifier: i_2 = i_2.a_5, enabled: Boolean = true, containerColor: Long = Colors.accent()) {
    // enabled switches the label to upper case
    val buttonText = remember(text, enabled) { if (enabled) text.uppercase(Locale.ROOT) else text }
    l_2.a(onClick = onClick, modifier = o_2.i(modifier, Dimens.buttonHeight()), shape = X1_2.a(), colors = j_2.a.m(contentColor = containerColor), elevation = j_2.a.c(Dimens.buttonElevation())) {
        // A label with enabled set to false keeps the caller's original casing.
        p0_2.b(buttonText, style = TextStyle(fontSize = Dimens.tertiaryFontSize(), fontWeight = FontWeight.b.f(), lineHeight = Dimens.lineHeight()))
    }
}
