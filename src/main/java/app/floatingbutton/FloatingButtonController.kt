/*
 * Contract for checking, observing as a Flow, and resetting an enabled state.
 */
package app.floatingbutton

import kotlinx.coroutines.flow.Flow

interface FloatingButtonController {
    fun isEnabled(): Boolean

    fun observeState(): Flow<Boolean>

    fun reset()
}
