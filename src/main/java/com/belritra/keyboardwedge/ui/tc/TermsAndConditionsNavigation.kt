/*
 * Builds the action-only navigation used after the terms screen completes.
 */
package com.belritra.keyboardwedge.ui.tc

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.di2.ViewIds

class TermsAndConditionsNavigation {
    companion object {
        fun createScreen(): NavDirections = ActionOnlyNavDirections(ViewIds.termsNextAction)
    }
}
