/*
 * Supplies one shared default overview state: every flag false, an empty top card and nothing
 * activated.
 */
package com.belritra.keyboardwedge.ui.configs.overview

import app.overview.OverViewState as OverviewState

/**
 * Built on first read only; Kotlin's default lazy mode synchronizes that build, so every caller
 * gets the same instance.
 */
private val defaultStateLazy: Lazy<OverviewState> =
  lazy(::createDefaultState)

/**
 * Default state for [OverviewState].
 */
fun getDefaultState(): OverviewState = defaultStateLazy.value

private fun createDefaultState(): OverviewState {
  return OverviewState(
    showOnboarding = false,
    showHomeScreen = false,
    showTopCard = false,
    topCard = OverviewItem.Empty,
    findFeatureAvailable = false,
    countFeatureAvailable = false,
    labelScanFeatureAvailable = false,
    keyboardFabActivationState = ActivationState.NothingActivated,
  )
}
