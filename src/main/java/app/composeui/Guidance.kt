/*
 * Renders a hint bubble with centered, normal-weight text. The bubble has rounded corners and a
 * background made from the action foreground color at 80% opacity. Padding, corner radius, text
 * size and line height come from the theme. The caller must supply the modifier, which decides
 * where the bubble sits.
 */
package app.composeui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import theme.Dimensions
import theme.SettingsAction

@Composable
fun Guidance(
		text: String,
		modifier: Modifier
) {
	Box(
			modifier = modifier
					.background(SettingsAction.foreground()
							.copy(alpha = .8f),
							RoundedCornerShape(Dimensions.guidanceCornerRadius()))
					.padding(
							Dimensions.guidanceHorizontalPadding(),
							Dimensions.guidanceVerticalPadding()
					),
			contentAlignment = Alignment.TopStart
	) {
		// The text uses the matching on-foreground color so it stays readable against the
		// translucent bubble.
		Text(
				modifier = Modifier.align(Alignment.Center),
				text = text,
				style = TextStyle(
						color = SettingsAction.textOnForeground(),
						fontSize = Dimensions.guidanceTextSize(),
						fontWeight = FontWeight.Normal,
						textAlign = TextAlign.Center,
						lineHeight = Dimensions.guidanceLineHeight()
				)
		)
	}
}
