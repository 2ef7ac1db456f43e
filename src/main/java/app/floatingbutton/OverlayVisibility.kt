/*
 * Two-state result of the overlay visibility decision, with no third state.
 */
package app.floatingbutton

sealed interface OverlayVisibility {
    object Visible : OverlayVisibility
    object Hidden : OverlayVisibility
}
