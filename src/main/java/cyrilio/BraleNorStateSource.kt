package cyrilio

import findstate.BarcodeFindState

/**
 * Provides the current BarcodeFindState, which callers can read but not assign.
 */
interface BraleNorStateSource {
    val state: BarcodeFindState
}
