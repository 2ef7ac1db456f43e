/*
 * Draws a full-width bar of fixed height, filled with the settings action background, with the
 * given text centered in bold foreground color. Height, text size and colors come from the theme's
 * Dimensions and SettingsAction values, so the bar follows any change to them.
 */
package app.composeui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import theme.Dimensions
import theme.SettingsAction

@Composable
fun ActionBar(
		text: String,
		modifier: Modifier = Modifier
) {
	Box(
			modifier = modifier
					.fillMaxWidth()
					.height(Dimensions.actionBarHeight())
					.background(SettingsAction.background()),
			contentAlignment = Alignment.TopStart
	) {
		// Centering through align overrides the box's TopStart default for this child.
		Text(
				modifier = Modifier.align(Alignment.Center),
				text = text,
				style = TextStyle(
						color = SettingsAction.foreground(),
						fontSize = Dimensions.actionBarTextSize(),
						fontWeight = FontWeight.Black
				)
		)
	}
}
