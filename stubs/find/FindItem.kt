// Stand-in for the barcode-scanning SDK's find items (BarcodeFindItem and its search options): the
// data a find session looks for, with optional content shown for it.
package find

data class FindTarget(val data: String)

data class FindItem(val target: FindTarget, val content: String?)

/** The SDK reports found items with the item type it was given. */
typealias FoundItem = FindItem
