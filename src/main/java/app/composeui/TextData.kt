/*
 * Holds one piece of text with an optional tag, data, highlight style and click handler taking an
 * annotation range.
 */
package app.composeui

import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.AnnotatedString

data class TextData(val text: String, val tag: String? = null, val data: String? = null, val highlightStyle: SpanStyle? = null, val onClick: ((AnnotatedString.Range<String>) -> Unit)? = null)
