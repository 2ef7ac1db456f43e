/*
 * Immutable overview snapshot: onboarding, home and top-card visibility, the top card, find, count
 * and label-scan availability, and keyboard FAB activation.
 */
package app.overview

import com.belritra.keyboardwedge.ui.configs.overview.ActivationState
import com.belritra.keyboardwedge.ui.configs.overview.OverviewItem

data class OverViewState(
    val showOnboarding: Boolean,
    val showHomeScreen: Boolean,
    val showTopCard: Boolean,
    val topCard: OverviewItem,
    val findFeatureAvailable: Boolean,
    val countFeatureAvailable: Boolean,
    val labelScanFeatureAvailable: Boolean,
    val keyboardFabActivationState: ActivationState,
)
