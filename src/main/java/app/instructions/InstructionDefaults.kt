package app.instructions

import app.icons.AppIcons
import m2.w_2

internal class InstructionDefaults {
    companion object {
        /**
         * Each access calls AppIcons again, and nothing is cached here.
         */
        val primaryIcon: w_2
            get() = AppIcons.primaryIcon()

        val secondaryIcon: w_2
            get() = AppIcons.secondaryIcon()
    }
}
