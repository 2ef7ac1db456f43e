package app.inventorycount.presentation

/**
 * Progress of a count against a list: items received so far out of all the list's items.
 */
data class PendingTarget(val completed: Int, val total: Int)
