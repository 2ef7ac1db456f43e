/*
 * Events for the main screen: no-op, dismissal, and two variants each carrying a deep-link string.
 */
package com.belritra.keyboardwedge.ui.main

sealed interface MainEvent {
    object NoOp : MainEvent
    object Dismissed : MainEvent
    data class JalsaRel(
        val findDeepLink: String
    ) : MainEvent
    data class InventoryCount(
        val countDeepLink: String
    ) : MainEvent
}
