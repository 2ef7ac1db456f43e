package app.composeui

import androidx.compose.ui.text.SpanStyle
import O0.d_2

/**
 * Only text is required. Tag, data, style and click handler all default to null.
 */
data class TextData(val text: String, val tag: String? = null, val data: String? = null, val highlightStyle: SpanStyle? = null, val onClick: ((d_2.c_2<String>) -> Unit)? = null)
