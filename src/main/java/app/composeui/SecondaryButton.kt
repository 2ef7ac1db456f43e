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
import w.h_2
import java.util.Locale

@Composable
fun SecondaryButton(onClick: () -> Unit, text: String, modifier: i_2 = i_2.a_5) {
    l_2.a(onClick = onClick, modifier = o_2.i(modifier, Dimens.buttonHeight()), shape = X1_2.a(), border = h_2.a(Dimens.borderWidth(), Colors.accent()), colors = j_2.a.m(contentColor = Colors.accent()), elevation = j_2.a.c(Dimens.buttonElevation())) {
        // Locale.ROOT keeps the casing independent of the device locale, as in PrimaryButton.
        val str = text.uppercase(Locale.ROOT)
        // The accent colour is set on the text itself as well as passed as contentColor.
        p0_2.b(str, color = Colors.accent(), style = TextStyle(fontSize = Dimens.labelFontSize(), fontWeight = FontWeight.b.a(), lineHeight = Dimens.lineHeight()))
    }
}
