/*
 * A sealed set of four singleton states: nothing, Fab, keyboard, or keyboard and Fab activated.
 */
package com.belritra.keyboardwedge.ui.configs.overview

sealed interface ActivationState {
	data object NothingActivated : ActivationState

	data object FabActivated : ActivationState

	data object KeyboardActivated : ActivationState

	data object KeyboardAndFabActivated : ActivationState
}
