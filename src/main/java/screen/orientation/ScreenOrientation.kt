/*
 * Names the two screen orientations the app tells apart: landscape and portrait.
 */
package screen.orientation

sealed interface ScreenOrientation {
    object Landscape : ScreenOrientation

    object Portrait : ScreenOrientation
}
