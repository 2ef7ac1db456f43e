/*
 * Two-value sealed type naming a front or back side.
 */
package app.viewside

sealed interface ViewSide {
  data object Front : ViewSide
  data object Back : ViewSide
}
