/*
 * Immutable screen snapshot holding nullable part flags and item strings.
 */
package app.loadlist2

data class LoadListUiState(val parts: List<Boolean>?, val items: Collection<String>)
