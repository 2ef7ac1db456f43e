package app.cylator

import app.actions.CylaTorActions
import m2.a_2
import m2.w_2

class CylaTorDestinations {

    companion object {

        /**
         * Each call wraps the open-scanner action in a new destination.
         */
        fun createDestination(): w_2 = a_2(CylaTorActions.openScanner)
    }
}
