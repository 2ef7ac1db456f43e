/*
 * Bundles the four visibility flags and their matching click callbacks, plus a layout modifier, so
 * one value can configure the list's control buttons.
 */
package app.itemslist

import androidx.compose.ui.Modifier

internal data class ControlsParameters(
    val showStartSearchButton: Boolean,
    val showAddMoreButton: Boolean,
    val showResumeSearchButton: Boolean,
    val showFinishSessionButton: Boolean,
    val onStartSearch: () -> Unit,
    val onAddMoreToList: () -> Unit,
    val onResumeSearch: () -> Unit,
    val onFinishSession: () -> Unit,
    val modifier: Modifier,
)
