package app.cylator

import app.actions.CylaTorActions
import m2.a_2
import androidx.navigation.NavDirections

class CylaTorDestinations {

    companion object {

        /**
         * Each call wraps the open-scanner action in a new destination.
         */
        fun createDestination(): NavDirections = a_2(CylaTorActions.openScanner)
    }
}
