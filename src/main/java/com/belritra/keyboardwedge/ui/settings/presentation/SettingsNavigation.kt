/*
 * Builds argument-free navigation directions for the settings home, sign-in and terms events, each
 * wrapping one action ID from ViewIds.
 */
package com.belritra.keyboardwedge.ui.settings.presentation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.di2.ViewIds

class SettingsNavigation {
    companion object {
        /**
         * No arguments are attached; the action ID alone selects the destination.
         */
        fun homeDirection(): NavDirections =
            ActionOnlyNavDirections(ViewIds.actionToHome)

        fun signInDirection(): NavDirections =
            ActionOnlyNavDirections(ViewIds.actionToSignIn)

        fun termsDirection(): NavDirections =
            ActionOnlyNavDirections(ViewIds.actionToTnc)
    }
}
