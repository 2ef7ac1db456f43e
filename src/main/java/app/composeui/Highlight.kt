/*
 * Describes one substring to highlight, with its style, annotation data and click handler.
 */
package app.composeui

import androidx.compose.ui.text.SpanStyle

data class Highlight(
		val text: String,
		val data: String,
		val highlightStyle: SpanStyle,
		val onClick: (String) -> Unit
)
