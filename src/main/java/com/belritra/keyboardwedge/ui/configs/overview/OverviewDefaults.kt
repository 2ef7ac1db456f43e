package com.belritra.keyboardwedge.ui.configs.overview

import app.overview.OverviewState

/**
 * Built once on first access; Kotlin's default lazy mode is synchronized, so all threads share
 * this one instance.
 */
private val defaultStateLazy: Lazy<OverviewState> =
  lazy(::createDefaultState)

/**
 * Default state for [OverviewState].
 */
fun getDefaultState(): OverviewState = defaultStateLazy.value

private fun createDefaultState(): OverviewState {
  return OverviewState(
    showMdmLogin = false,
    showSignUpForTrial = false,
    showSolnoRoDialog = false,
    shownItem = OverviewItem.Empty,
    showInputCode = false,
    showStartInventoryCount = false,
    shouldReloadBounce = false,
    activationState = ActivationState.NothingActivated,
  )
}
