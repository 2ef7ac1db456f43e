package com.belritra.keyboardwedge.ui.configs.overview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import app.databinding.ToolbarImagesBinding

class InjectionHowToFragment : Fragment() {
	private lateinit var binding: ToolbarImagesBinding

	/**
	 * Used as the fallback when the controller cannot navigate up. Returning false reports the up
	 * event as unhandled.
	 */
	private object AlwaysFalseProvider : () -> Boolean {
		override fun invoke(): Boolean = false
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View {
		binding = ToolbarImagesBinding.inflate(inflater)
		return binding.root
	}

	override fun onViewCreated(
		view: View,
		savedInstanceState: Bundle?,
	) {
		super.onViewCreated(view, savedInstanceState)
		val navController = findNavController()
		// With no top-level destinations, the toolbar shows an Up arrow on every destination.
		val topLevelDestinations = setOf<Int>()
		val appBarConfiguration =
			AppBarConfiguration
				.Builder(topLevelDestinations)
				.setOpenableLayout(null)
				.setFallbackOnNavigateUpListener(AppBarConfiguration.OnNavigateUpListener(AlwaysFalseProvider))
				.build()
		binding.toolbar.setupWithNavController(navController, appBarConfiguration)
		// Cleared after setupWithNavController, which sets the title from the current
		// destination's label. Clearing it earlier would be overwritten.
		binding.toolbar.title = ""
		binding.closeButton.setOnClickListener {
			navigateUp(navController, it)
		}
	}

	private fun navigateUp(
		navController: NavController,
		view: View,
	) {
		navController.d0()
	}
}
