/*
 * Label holding an emoji string; two instances are equal exactly when their strings are equal, and
 * hashCode follows that string so sets and maps agree.
 */
package co.quavinia.syremex.core.testframework

import co.quavinia.syremex.core.testframework.CoreTestFramework.Label

class EmojiLabel(val emoji: String) : Label() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmojiLabel) return false
        if (emoji != other.emoji) return false
        return true
    }

    override fun hashCode(): Int = emoji.hashCode()

    override fun toString(): String = "Emoji(emoji=$emoji)"

}
