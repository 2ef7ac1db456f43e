/*
 * Keeps the floating button's position in a memory cache and persists it through
 * OverlayDataStoreProvider. awaitPosition loads the stored value into the cache, moveTo updates
 * cache then storage, and getDefaultPosition computes and caches the right-edge, vertically
 * centred point. getPosition returns whatever was cached last, or null before any of those calls.
 */
package app.overlay

import android.graphics.Rect
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import app.floatingbutton.PositionTracker

class OverlayPositionRepositoryImpl(
    private val windowManager: WindowManager,
    private val dataStoreProvider: OverlayDataStoreProvider,
) : PositionTracker {

    private var cachedPosition: Pair<Int, Int>? = null

    /**
     * With bounds 0,0 to 1080,2400 this returns (1080, 1200), the x being the right edge itself.
     */
    override fun getDefaultPosition(): Pair<Int, Int> {
        val screenBounds = getScreenBounds()

        val rightEdge = screenBounds.right

        val verticalCenter = screenBounds.centerY()

        val position = Pair(rightEdge, verticalCenter)
        cachedPosition = position
        return position
    }

    override suspend fun awaitPosition(): Pair<Int, Int>? {
        // A null result also replaces any cached default, so call order decides what getPosition
        // returns.
        val position = dataStoreProvider.loadPosition()
        cachedPosition = position
        return position
    }

    override suspend fun moveTo(x: Int, y: Int) {
        cachedPosition = Pair(x, y)
        dataStoreProvider.savePosition(x, y)
    }

    override fun getPosition(): Pair<Int, Int>? =
        cachedPosition


    fun getScreenBounds(): Rect {
        // API 30 and later read currentWindowMetrics bounds; older versions build a rect at 0,0
        // from deprecated display metrics.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val metrics = windowManager.currentWindowMetrics
            metrics.bounds
        } else {
            Rect().also { bounds ->
                DisplayMetrics().also { metrics ->
                    @Suppress("DEPRECATION")
                    windowManager.defaultDisplay.getMetrics(metrics)
                    bounds.set(0, 0, metrics.widthPixels, metrics.heightPixels)
                }
            }
        }
    }

}
