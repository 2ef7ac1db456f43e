/*
 * Snapshot of the optional list name, nullable per-part flags and item strings.
 */
package app.loadlist

data class LoadListState(val listName: String?, val parts: List<Boolean>?, val items: List<String>)
