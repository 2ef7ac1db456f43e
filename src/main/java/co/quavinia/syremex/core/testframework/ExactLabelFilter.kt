/*
 * Matches keys whose label equals the given string exactly, case included.
 */
package co.quavinia.syremex.core.testframework

import co.quavinia.syremex.core.testframework.CoreTestFramework.Key

class ExactLabelFilter(private val label: String) : (Key) -> Boolean {
    override fun invoke(key: Key): Boolean = key.label == label
}
