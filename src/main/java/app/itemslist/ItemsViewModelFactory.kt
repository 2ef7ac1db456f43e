/*
 * Builds the navigation action that opens the add-more-to-list destination, with no arguments.
 */
package app.itemslist

import app.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class ItemsViewModelFactory {
    companion object {
        fun createInitializer(): NavDirections = ActionOnlyNavDirections(R.id.action_add_more_to_list)
    }
}
