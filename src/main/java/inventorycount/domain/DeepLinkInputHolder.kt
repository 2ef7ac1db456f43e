/*
 * Provides one shared default deep-link input with no list name and no data.
 */
package inventorycount.domain

object DeepLinkInputHolder {
    val default: InventoryCountDeepLinkInput
        get() = DEFAULT_INPUT

    private val DEFAULT_INPUT = InventoryCountDeepLinkInput(null, emptyList())
}
