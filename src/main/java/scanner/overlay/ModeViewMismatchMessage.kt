/*
 * Lambda that returns the error text for an overlay whose mode and view are on different contexts.
 */
package scanner.overlay

internal val ModeViewMismatchMessage = {
    "This overlay's mode and view are attached to different data capture contexts!"
}
