/*
 * Contract for attaching, clearing and detaching a scan overlay.
 */
package app.overlay4

interface OverlayUseCase {
    suspend fun clearOverlay()

    fun removeOverlay()

    suspend fun addOverlay()
}
