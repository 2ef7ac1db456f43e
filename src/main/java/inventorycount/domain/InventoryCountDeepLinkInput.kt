/*
 * Carries an optional list name and string entries received through a deep link.
 */
package inventorycount.domain

data class InventoryCountDeepLinkInput(val listName: String?, val data: List<String>)
