/*
 * Wraps a Locale and compares it by its formatted language tag. As a result, two items wrapping
 * distinct Locale objects that format to the same tag are equal and share a hash code. The string
 * constructor parses tags through the shared LocaleProvider, and default returns the provider's
 * first locale.
 */
package locale

import java.util.Locale

class LocaleItem internal constructor(val locale: Locale) {

    constructor(languageTag: String) : this(LocaleProviderHolder.instance.parseLanguageTag(languageTag)) {
    }

    val languageTag get() = locale.format()

    override fun equals(other: Any?): Boolean {
        if(other == null) {
            return false
        }
        if(other !is LocaleItem) {
            return false
        }
        // Identity is checked only after the type checks; equality itself rests on the formatted
        // tag alone.
        if(this === other) return true
        return this.languageTag == other.languageTag
    }

    override fun hashCode(): Int {
        return this.languageTag.hashCode()
    }

    override fun toString(): String {
        return languageTag
    }

    companion object {
        val default get() = LocaleProviderHolder.instance.getLocaleList()[0]
    }
}
