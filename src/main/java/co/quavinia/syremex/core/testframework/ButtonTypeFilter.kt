/*
 * Key predicate that matches a key when its typeId equals the given ButtonType's id, for use with
 * filter or first.
 */
package co.quavinia.syremex.core.testframework

import co.quavinia.syremex.core.testframework.CoreTestFramework.ButtonType
import co.quavinia.syremex.core.testframework.CoreTestFramework.Key

class ButtonTypeFilter(private val buttonType: ButtonType) : (Key) -> Boolean {
    override fun invoke(key: Key): Boolean = key.typeId == buttonType.id
}
