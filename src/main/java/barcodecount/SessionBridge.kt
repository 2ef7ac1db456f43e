package barcodecount

/**
 * Holds the callbacks for resetting, serialising and querying the spatial map of a session.
 */
class SessionBridge(
    private val reset: () -> Any?,
    private val toJson: () -> Any?,
    private val spatialMap: (Int, Int) -> Any?
)
