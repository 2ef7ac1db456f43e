/*
 * Closed set of singleton overview actions with no payload; because the interface is sealed, a
 * when over it can cover each case without an else branch.
 */
package com.belritra.keyboardwedge.ui.configs.overview

sealed interface OverviewAction {
  data object CheckMdmLogin : OverviewAction
  data object SignUpForTrial : OverviewAction
  data object ConfigureKeyboard : OverviewAction
  data object StartScanner : OverviewAction
  data object LoadListAndFind : OverviewAction
  data object CreateListAndFind : OverviewAction
  data object StartInventoryCount : OverviewAction
  data object StartDorviFen : OverviewAction
  data object ScanProjectCode : OverviewAction
  data object PelnoTo : OverviewAction
}
