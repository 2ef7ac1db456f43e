/*
 * Forwards the activity check, activation with an optional package name, and deactivation straight
 * to ExpressKeyboardUseCase, adding no logic.
 */
package keyboard.textinjection

import text.injection.ExpressKeyboardUseCase

class ExpressKeyboardController(
    private val expressKeyboardUseCase: ExpressKeyboardUseCase
) {
    fun isActive(): Boolean = expressKeyboardUseCase.isActive()
    fun activate(packageName: String?) = expressKeyboardUseCase.activate(packageName)
    fun deactivate() = expressKeyboardUseCase.deactivate()
}
