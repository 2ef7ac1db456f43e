/*
 * Matches keys whose label equals the given string, case-sensitive and without trimming.
 */
package co.quavinia.syremex.core.testframework

import co.quavinia.syremex.core.testframework.CoreTestFramework.Key

class LabelFilter(private val label: String) : (Key) -> Boolean {
    override fun invoke(key: Key): Boolean {
        return key.label == label
    }
}
