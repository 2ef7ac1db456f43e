package com.belritra.keyboardwedge.ui.settings.presentation

import androidx.navigation.NavDirections
import app.di2.ViewIds

/**
 * Each direction wraps one ViewIds action id and is passed to navController.a0 by
 * SettingsFragment.
 */
class SettingsNavigation {
    companion object {
        fun homeDirection(): NavDirections =
            m2.a_2(ViewIds.actionToHome)

        fun signInDirection(): NavDirections =
            m2.a_2(ViewIds.actionToSignIn)

        fun termsDirection(): NavDirections =
            m2.a_2(ViewIds.actionToTnc)
    }
}
