/*
 * Renders text in which given substrings get their own style and click handler. splitHighlights
 * cuts the text into plain and highlighted TextData spans. buildAnnotatedText turns those spans
 * into an AnnotatedString with one string annotation per highlight. A remembered click handler
 * maps a tapped offset back to the spans whose annotation covers it.
 */
package app.composeui

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle

@Composable
fun HighlightedText(
		text: String,
		style: TextStyle,
		modifier: Modifier = Modifier,
		highlights: List<Highlight> = emptyList(),
		onClick: (() -> Unit)? = null
) {
	val splitHighlightsRemember = remember(text, highlights) {
		splitHighlights(text, highlights)
	}
	val builtText = remember(splitHighlightsRemember) {
		buildAnnotatedText(splitHighlightsRemember, style)
	}
	// Tag lookups use a start and end equal to offset, so only annotations covering the tapped
	// character match.
	val onClickRemember = remember(splitHighlightsRemember, builtText, onClick) {
		{ offset: Int ->
			var anyHandled = false
			splitHighlightsRemember.forEach { span ->
				if (span.tag != null && span.data != null) {
					val annotatedString = builtText
							.getStringAnnotations(
									tag = span.tag,
									start = offset,
									end = offset
							)
							.firstOrNull()
					// The parent click runs once when no span with its own handler was hit
					val handled = annotatedString?.let { span.onClick?.invoke(it) }
					if (handled != null) {
						anyHandled = true
					}
				}
			}
			if (!anyHandled) {
				onClick?.invoke()
			}
		}
	}
	ClickableText(
			text = builtText,
			modifier = modifier,
			onClick = { onClickRemember(it) },
			style = style
	)
}

private fun buildAnnotatedText(textData: List<TextData>, defaultStyle: TextStyle): AnnotatedString {
	return buildAnnotatedString {
		textData.forEach { data ->
			val tag = data.tag
			val tagData = data.data
			// Only spans with both a tag and data get an annotation and a style, and a span with
			// no highlight style falls back to the default text style.
			if (tag != null && tagData != null) {
				pushStringAnnotation(tag = tag, annotation = tagData)
				withStyle(style = data.highlightStyle ?: defaultStyle.toSpanStyle()) {
					append(data.text)
				}
				pop()
			} else {
				append(data.text)
			}
		}
	}
}

private fun splitHighlights(text: String, highlights: List<Highlight>): MutableList<TextData> {
	val highlightedSpans = mutableListOf<TextData>()
	var startIndex = 0
	highlights.forEachIndexed { index, highlight ->
		val highlightTagIndex = text.indexOf(highlight.text)
		if (highlightTagIndex != -1) {
			highlightedSpans.add(
					TextData(
							text = text.substring(startIndex, highlightTagIndex),
					)
			)
			highlightedSpans.add(
					TextData(
							text = highlight.text,
							tag = "${highlight.text}_TAG",
							data = highlight.data,
							highlightStyle = highlight.highlightStyle,
							onClick = {
								highlight.onClick(it.item)
							}
					)
			)
			// For the text "Read terms now" and the highlight "terms", the spans are "Read " and
			// "terms", then " now" from index 10.
			startIndex = highlightTagIndex + highlight.text.length
		}
	}
	// The text after the last match, or the whole text when nothing matched, becomes one plain span.
	if (highlightedSpans.isEmpty() || startIndex < text.length) {
		highlightedSpans.add(
				TextData(
						text = text.substring(startIndex, text.length),
				)
		)
	}
	return highlightedSpans
}
