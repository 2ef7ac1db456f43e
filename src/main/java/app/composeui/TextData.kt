package app.composeui

import O0.D_2
import O0.d_2

/**
 * Only text is required. Tag, data, style and click handler all default to null.
 */
data class TextData(val text: String, val tag: String? = null, val data: String? = null, val highlightStyle: D_2? = null, val onClick: ((d_2.c_2<String>) -> Unit)? = null)
