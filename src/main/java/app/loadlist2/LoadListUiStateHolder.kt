/*
 * Supplies the starting screen state, with null parts and no items.
 */
package app.loadlist2

object LoadListUiStateHolder {
    private val INITIAL_STATE = LoadListUiState(parts = null, items = emptyList())

    val initialState: LoadListUiState
        get() = INITIAL_STATE
}
