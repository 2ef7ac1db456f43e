package app.itemslist

import app.R
import m2.a_2
import androidx.navigation.NavDirections

class ItemsViewModelFactory {
    companion object {
        /**
         * Returns a new instance on each call, built from the add-more-to-list action id.
         */
        fun createInitializer(): NavDirections = a_2(R.id.action_add_more_to_list)
    }
}
