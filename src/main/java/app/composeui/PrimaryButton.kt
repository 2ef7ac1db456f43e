package app.composeui

import androidx.compose.foundation.layout.o_2
import androidx.compose.runtime.Composable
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

@Composable
fun PrimaryButton(onClick: () -> Unit, text: String, modifier: i_2 = i_2.a_5) {
    l_2.a(onClick = onClick, modifier = o_2.i(modifier, Dimens.buttonHeight()), shape = X1_2.a(), colors = j_2.a.b(Colors.accent(), Colors.onAccent()), elevation = j_2.a.c(Dimens.buttonElevation())) {
        // Locale.ROOT keeps the label's casing the same on every device, so a Turkish locale does
        // not turn "i" into a dotted capital.
        val str = text.uppercase(Locale.ROOT)
        p0_2.b(str, style = TextStyle(fontSize = Dimens.labelFontSize(), fontWeight = FontWeight.b.a(), lineHeight = Dimens.lineHeight()))
    }
}
