/*
 * Hosts the inventory count Compose navigation graph in a fragment and ties a Koin scope to the
 * fragment's lifetime. The scope getter finds or creates one scope by a fixed id, and onDestroy
 * closes it. The view passes an optional deep link from the arguments and sends back presses to
 * the activity's dispatcher.
 */
package com.belritra.inventorycount.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment as ScopedFragment
import org.koin.android.ext.android.getKoin
import org.koin.android.scope.AndroidScopeComponent as ScopedContextHost
import org.koin.core.component.getScopeId
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope as BeanScope
import inventorydi.InventoryCountScope
import app.valrotix.ui.InventoryCountNavGraph

class InventoryCountFragment : ScopedFragment(), ScopedContextHost {
	// Reuses the inventory count scope if it is already open, otherwise creates it
	override val scope: BeanScope
		get() = getKoin().run {
			val scopeId = InventoryCountScope.getScopeId()
			val qualifier = TypeQualifier(InventoryCountScope::class)
			// Every read goes through this lookup, so if scope is read after onDestroy closes it,
			// a new scope is created.
			getScopeOrNull(scopeId) ?: createScope(scopeId, qualifier)
		}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View {
		val ctx = this@InventoryCountFragment.requireContext()
		return ComposeView(ctx).apply {
			setViewCompositionStrategy(
				ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner),
			)
			setContent {
				// Null when the fragment has no arguments or no value under this key.
				val countDeepLink: String? = this@InventoryCountFragment.arguments?.getString("countDeepLink")
				InventoryCountNavGraph(
					deepLink = countDeepLink,
					onBack = {
						this@InventoryCountFragment.requireActivity().onBackPressedDispatcher.onBackPressed()
					},
				)
			}
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		scope.close()
	}

	companion object
}
