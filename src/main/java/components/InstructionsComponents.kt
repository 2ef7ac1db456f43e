package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.composeui.PrimaryButton

/** A link inside a text: its label, where it leads, how it looks and what a tap on it does. */
data class TextLink(val label: String, val target: String, val style: SpanStyle, val onClick: (String) -> Unit)

/** The band at the top of a screen naming what it is about. */
@Composable
fun headerMedia(text: String, modifier: Modifier = Modifier, background: Color, contentColor: Color) {
    Box(modifier.fillMaxWidth().height(160.dp).background(background), contentAlignment = Alignment.Center) {
        Text(text, color = contentColor, fontSize = 22.sp)
    }
}

/** The text followed by its links, each tappable. */
@Composable
fun linkText(text: String, style: TextStyle, modifier: Modifier = Modifier, links: List<TextLink>) {
    val annotated = buildAnnotatedString {
        append(text)
        links.forEach { link ->
            append(" ")
            withLink(LinkAnnotation.Clickable(link.target, TextLinkStyles(link.style)) { link.onClick(link.target) }) { append(link.label) }
        }
    }
    Text(annotated, modifier, style = style)
}

@Composable
fun primaryButton(onClick: () -> Unit, text: String, modifier: Modifier = Modifier) {
    PrimaryButton(onClick = onClick, text = text, modifier = modifier)
}
