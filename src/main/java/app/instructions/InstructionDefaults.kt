/*
 * Exposes two icon defaults as NavDirections values, calling AppIcons again on every property read
 * instead of caching the result.
 */
package app.instructions

import app.icons.AppIcons
import androidx.navigation.NavDirections

internal class InstructionDefaults {
    companion object {
        val primaryIcon: NavDirections
            get() = AppIcons.primaryIcon()

        val secondaryIcon: NavDirections
            get() = AppIcons.secondaryIcon()
    }
}
