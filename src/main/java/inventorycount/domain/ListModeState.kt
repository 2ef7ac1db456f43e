/*
 * Closed set of list modes: against a list, without one, or chosen by the user.
 */
package inventorycount.domain

sealed interface ListModeState {
    data object AgainstList : ListModeState
    data object WithoutList : ListModeState
    data object UserChoice : ListModeState
}
