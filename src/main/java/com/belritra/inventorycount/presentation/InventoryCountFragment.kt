package com.belritra.inventorycount.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import dicomponent.ScopeNames
import dicomponent.ScopedContextHost
import difragment.ScopedFragment
import diqualifier.TypeQualifier
import discope.BeanScope
import inventorydi.InventoryCountScope
import app.valrotix.ui.InventoryCountNavGraph

class InventoryCountFragment : ScopedFragment(), ScopedContextHost {
	// Reuses the inventory count scope if it is already open, otherwise creates it
	override val scope: BeanScope
		get() = getComponentHost().run {
			val scopeId = ScopeNames.scopeIdOf(InventoryCountScope)
			val qualifier = TypeQualifier(InventoryCountScope::class)
			// Looks up the open scope by id before creating one, so repeated reads of this getter
			// share a single scope rather than opening a second one under the same id.
			scopeRegistry.getScopeOrNull(scopeId) ?: createScope(scopeId, qualifier)
		}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View {
		val ctx = this@InventoryCountFragment.requireContext()
		return ComposeView(ctx).apply {
			// Disposes the composition with the view lifecycle, not the fragment's, so a recreated
			// view does not keep an old composition alive.
			setViewCompositionStrategy(
				ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner),
			)
			setContent {
				// The key must match the one OverviewNavigation writes. The value is null when
				// there are no arguments or no link.
				val countDeepLink: String? = this@InventoryCountFragment.arguments?.getString("countDeepLink")
				InventoryCountNavGraph(
					countDeepLink = countDeepLink,
					onBackHandled = {
						this@InventoryCountFragment.requireActivity().onBackPressedDispatcher.l()
					},
				)
			}
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		// The scope is found by a shared id, so closing it here ends it for every other user of
		// that scope.
		scope.close()
	}

	companion object
}
