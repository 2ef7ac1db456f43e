package text.injection

import app.keyboard.injection.TextInjectionProvider
import kotlinx.coroutines.flow.StateFlow

/**
 * The injection settings, plus whether an injection is running; while it runs the keyboard turns
 * autocorrect and predictions off.
 */
interface TextInjectionRepository : TextInjectionProvider {
    val enabledState: StateFlow<Boolean>
    fun enableTextInjection()
    fun disableTextInjection()
}
