/*
 * Two keyboard setup steps numbered from zero; the constant below equals their count.
 */
package com.belritra.keyboardwedge.ui.main.dialog

enum class KeyboardConfigurationStep(
    val stepNumber: Int
) {
    ENABLE_KEYBOARD(0),
    SWITCH_KEYBOARD(1);

    companion object {
        const val N_OF_CONFIGURATION_STEPS = 2
    }
}
