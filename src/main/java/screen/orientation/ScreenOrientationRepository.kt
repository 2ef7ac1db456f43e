/*
 * Holds the current screen orientation; null means nothing has been recorded yet.
 */
package screen.orientation

interface ScreenOrientationRepository {
    var orientation: ScreenOrientation?
}
