package app.input

import android.text.InputType

/**
 * Tells text that ends the word being composed from text that continues it.
 */
internal object KeyCodeFilter {
    private val VERBATIM_VARIATIONS = setOf(
        InputType.TYPE_TEXT_VARIATION_URI,
        InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
        InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS,
        InputType.TYPE_TEXT_VARIATION_PASSWORD,
        InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
        InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD,
    )

    /**
     * True for empty text, text holding whitespace or punctuation, and any text in a field whose
     * variation takes text as typed (addresses and passwords).
     */
    fun isTextOrSpecialKey(variation: Int, text: String): Boolean =
        variation in VERBATIM_VARIATIONS || text.isEmpty() || text.any { !Character.isLetterOrDigit(it) }
}
