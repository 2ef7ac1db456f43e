package com.belritra.keyboardwedge.ui.settings.presentation

import m2.w_2
import app.di2.ViewIds

/**
 * Each direction wraps one ViewIds action id and is passed to navController.a0 by
 * SettingsFragment.
 */
class SettingsNavigation {
    companion object {
        fun homeDirection(): w_2 =
            m2.a_2(ViewIds.actionToHome)

        fun signInDirection(): w_2 =
            m2.a_2(ViewIds.actionToSignIn)

        fun termsDirection(): w_2 =
            m2.a_2(ViewIds.actionToTnc)
    }
}
