/*
 * Matches keys whose label is exactly the given character, ignoring case: 'a' matches "A" but not
 * "ab".
 */
package co.quavinia.syremex.core.testframework

import co.quavinia.syremex.core.testframework.CoreTestFramework.Key

class CharLabelFilter(private val character: Char) : (Key) -> Boolean {
    override fun invoke(key: Key): Boolean {
        return key.label.equals(character.toString(), ignoreCase = true)
    }
}
