/*
 * Shows a text button whose label is uppercased unless allCaps is false.
 */
package app.composeui

import androidx.compose.material.TextButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Composable
fun DialogButton(
		onClick: () -> Unit,
		text: String,
		modifier: Modifier = Modifier,
		allCaps: Boolean = true
) {
	// Keyed on both inputs, so the uppercase conversion reruns only when text or allCaps changes.
	val buttonText = remember(allCaps, text) {
		if (allCaps) text.uppercase() else text
	}
	TextButton(
			onClick = onClick,
			modifier = modifier,
	) {
		Text(
				buttonText
		)
	}
}
