/*
 * Passes the wrapped provider's members through by delegation and adds an on/off state flow. The
 * flow starts false, and the enable and disable methods set it.
 */
package app.keyboard.injection

import kotlinx.coroutines.flow.MutableStateFlow
import text.injection.TextInjectionRepository

class TextInjectionProvider2(
    private val textInjectionProvider: TextInjectionProvider
) : TextInjectionProvider by textInjectionProvider, TextInjectionRepository {

    override val enabledState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    override fun enableTextInjection() {
        enabledState.value = true
    }

    override fun disableTextInjection() {
        enabledState.value = false
    }
}
