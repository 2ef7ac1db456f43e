package com.belritra.keyboardwedge.ui.configs.overview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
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
		// (Navigation's toolbar helpers, navigation-ui, are not served here: the arrow is set by
		// hand, and Up that the controller cannot take falls back to AlwaysFalseProvider.)
		binding.toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
		binding.toolbar.setNavigationOnClickListener {
			if (!navController.navigateUp()) AlwaysFalseProvider()
		}
		binding.toolbar.title = ""
		binding.closeButton.setOnClickListener {
			navigateUp(navController, it)
		}
	}

	private fun navigateUp(
		navController: NavController,
		view: View,
	) {
		navController.navigateUp()
	}
}
