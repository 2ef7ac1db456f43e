package com.belritra.keyboardwedge.ui.configs.overview

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.belritra.jalsarel.main.domain.JalsaRelInputMode
import app.di2.ViewIds

class OverviewNavigation {
	/**
	 * A data class, so two directions with the same link compare equal. It carries the deep link
	 * that ActionOnlyNavDirections cannot.
	 */
	private data class ToInventoryCountDestination(
		val countDeepLink: String? = null,
	) : NavDirections {
		override val actionId: Int = ViewIds.toInventoryCount

		/**
		 * A new Bundle is built on each read.
		 */
		override val arguments: Bundle
			get() =
				Bundle().apply {
					// The key must match the one InventoryCountFragment reads. A null link is
					// stored as null, so the reader gets null back.
					putString("countDeepLink", countDeepLink)
				}

		/**
		 * Replaces the generated toString with the action-style name.
		 */
		override fun toString(): String = "ToInventoryCount(countDeepLink=$countDeepLink)"
	}

	/** Opens find input in the given mode, with the list link when there is one. */
	private data class ToFindInputDestination(
		val findInputMode: JalsaRelInputMode,
		val findDeepLink: String?,
	) : NavDirections {
		override val actionId: Int = ViewIds.jalsaRel

		override val arguments: Bundle
			get() =
				Bundle().apply {
					putSerializable("findInputMode", findInputMode)
					putString("findDeepLink", findDeepLink)
				}
	}

	companion object {
		/**
		 * With no arguments, this opens find input in DEEP_LINK_LIST mode with no link.
		 */
		fun navigateToFindInput(
			findInputMode: JalsaRelInputMode = JalsaRelInputMode.DEEP_LINK_LIST,
			findDeepLink: String? = null,
		): NavDirections =
			ToFindInputDestination(
					findInputMode = findInputMode,
					findDeepLink = findDeepLink,
				)

		fun destinationA0(): NavDirections = ActionOnlyNavDirections(ViewIds.destinationA0)

		fun destinationC0(): NavDirections = ActionOnlyNavDirections(ViewIds.destinationC0)

		fun destinationE0(): NavDirections = ActionOnlyNavDirections(ViewIds.destinationE0)

		fun toInventoryCount(countDeepLink: String? = null): NavDirections = ToInventoryCountDestination(countDeepLink)

		fun destinationG0(): NavDirections = ActionOnlyNavDirections(ViewIds.destinationG0)

		fun destinationH0(): NavDirections = ActionOnlyNavDirections(ViewIds.destinationH0)

		fun destinationI0(): NavDirections = ActionOnlyNavDirections(ViewIds.destinationI0)

		fun destinationJ0(): NavDirections = ActionOnlyNavDirections(ViewIds.destinationJ0)

		fun destinationK0(): NavDirections = ActionOnlyNavDirections(ViewIds.destinationK0)

		fun destinationL0(): NavDirections = ActionOnlyNavDirections(ViewIds.destinationL0)

		/** The camera scanner, scanning to a CSV file. */
		fun toStartScanner(): NavDirections = destinationA0()

		/** The toolbar's menu entry: settings. */
		fun toOverviewMenuAction(): NavDirections = destinationC0()

		fun toFloatingButtonSetup(): NavDirections = destinationE0()

		/** The link in the keyboard-activated message: how text injection works. */
		fun toKeyboardActivatedLink(): NavDirections = destinationG0()

		/** The keyboard setup dialog. */
		fun toSolnoRoDialog(): NavDirections = destinationH0()

		/** The Barcode Link connect screen. */
		fun toPelnoTo(): NavDirections = destinationI0()

		/** Smart label capture. */
		fun toDorviFen(): NavDirections = destinationJ0()

		fun toMdmLogin(): NavDirections = destinationK0()

		/** Sign in by typing or scanning a project code. */
		fun toScanProjectCode(): NavDirections = destinationL0()
	}
}
