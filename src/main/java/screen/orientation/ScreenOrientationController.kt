/*
 * Turns Android configuration orientation codes into ScreenOrientation values and keeps them in
 * the repository. The getter reads them back, so setScreenOrientation must run first.
 */
package screen.orientation

import android.content.res.Configuration

class ScreenOrientationController internal constructor(
    private val screenOrientationRepository: ScreenOrientationRepository,
) {
    /**
     * Throws IllegalStateException while the repository still holds null.
     */
    val screenOrientation: ScreenOrientation
        get() = screenOrientationRepository.orientation ?: throw IllegalStateException("Screen orientation should always be set before being queried")

    internal fun setScreenOrientation(screenOrientation: Int) {
        screenOrientationRepository.orientation =
            when (screenOrientation) {
                // Any other code, including ORIENTATION_PORTRAIT and ORIENTATION_UNDEFINED, is
                // stored as Portrait.
                Configuration.ORIENTATION_LANDSCAPE -> ScreenOrientation.Landscape
                else -> ScreenOrientation.Portrait
            }
    }
}
