/*
 * Builds the navigation direction that opens the scanner; it carries only an action and no
 * arguments.
 */
package app.cylator

import app.actions.CylaTorActions
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class CylaTorDestinations {

    companion object {

        fun createDestination(): NavDirections = ActionOnlyNavDirections(CylaTorActions.openScanner)
    }
}
