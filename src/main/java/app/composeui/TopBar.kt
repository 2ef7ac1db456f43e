package app.composeui

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import T.B_2
import T.E_2
import T.d_2
import T.n_2
import T.p0_2
import T.r0_2
import androidx.compose.ui.text.font.FontWeight
import i0.i_2
import r6.Dimens

/**
 * contentColor defaults from containerColor, so overriding containerColor alone also changes the
 * default content colour.
 */
@Composable
fun TopBar(text: String, modifier: i_2 = i_2.a_5, onNavigateBack: (() -> Unit)? = null, containerColor: Long = E_2.a.a().F(), contentColor: Long = n_2.c(containerColor)) {
    d_2.a(title = {
        p0_2.b(text, style = TextStyle(fontSize = Dimens.labelFontSize(), fontWeight = FontWeight.b.a()))
    }, modifier = modifier, navigationIcon = {
        if (onNavigateBack != null) {
            // With a null onNavigateBack nothing is placed in this slot.
            B_2.a(onNavigateBack, content = TopBarLambdas.backIconContent)
        }
    }, colors = r0_2.a.f(containerColor, navigationIconContentColor = contentColor, titleContentColor = contentColor, actionIconContentColor = contentColor))
}
