package input

import com.syntellia.syremex.api.FLKey

/**
 * The keys of the layout on screen, which touches are matched against.
 */
class KeyPositions(val keys: List<FLKey>? = null)
