/*
 * Matches keys whose typeId is any of the given ids; an empty list matches no key.
 */
package co.quavinia.syremex.core.testframework

import co.quavinia.syremex.core.testframework.CoreTestFramework.Key

class TypeIdFilter(typeIds: ArrayList<Int>) : (Key) -> Boolean {
    private val typeIds: List<Int> = typeIds

    override fun invoke(key: Key): Boolean {
        return typeIds.contains(key.typeId)
    }
}
