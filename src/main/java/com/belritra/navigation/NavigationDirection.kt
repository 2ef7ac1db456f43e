package com.belritra.navigation

import androidx.navigation.NavDirections

/**
 * A navigation command from a view model to its screen: go to a destination, go back, open a
 * link or return to the root.
 */
sealed interface NavigationDirection {
    data class Navigate(private val destination: NavDirections) : NavigationDirection {
        fun toNavDirections(): NavDirections = destination
    }

    data object Back : NavigationDirection

    data class Link(val link: String) : NavigationDirection

    data object PopToRoot : NavigationDirection
}
