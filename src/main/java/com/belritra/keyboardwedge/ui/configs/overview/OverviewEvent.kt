/*
 * Closed set of payload-free singleton overview events, so a when over them can be exhaustive with
 * no else branch.
 */
package com.belritra.keyboardwedge.ui.configs.overview

sealed interface OverviewEvent {
  data object ShowMdmLogin : OverviewEvent
  data object OnSignUpForTrial : OverviewEvent
  data object OnSolnoRoDialog : OverviewEvent
  data object OnStartScanner : OverviewEvent
  data object OnLoadListAndFind : OverviewEvent
  data object OnCreateListAndFind : OverviewEvent
  data object OnStartInventoryCount : OverviewEvent
  data object OpenDorviFen : OverviewEvent
  data object OnScanProjectCode : OverviewEvent
  data object OnPelnoTo : OverviewEvent
  /**
   * The not-activated and activated outcomes are separate objects rather than one carrying a flag,
   * so each gets its own branch.
   */
  data object OnBradaDexNotActivated : OverviewEvent
  data object OnBradaDexActivated : OverviewEvent
  data object OnKeyboardActivated : OverviewEvent
}
