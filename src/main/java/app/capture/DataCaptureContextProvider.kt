package app.capture

import v7.d_2

/**
 * Implementations may cache the context; reset() discards that cache.
 */
interface DataCaptureContextProvider {
    fun reset()
    fun getDataCaptureContext() : d_2
}
