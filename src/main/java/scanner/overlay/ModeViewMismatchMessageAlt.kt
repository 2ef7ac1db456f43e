/*
 * Second lambda that returns the same mismatch error text as ModeViewMismatchMessage.
 */
package scanner.overlay

internal val ModeViewMismatchMessageAlt = {
    "This overlay's mode and view are attached to different data capture contexts!"
}
