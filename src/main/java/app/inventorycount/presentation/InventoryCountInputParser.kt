/*
 * Reads a list name and data items from a deep-link string's query, and returns the shared default
 * input if parsing throws.
 */
package app.inventorycount.presentation

import android.net.Uri
import inventorycount.domain.InventoryCountDeepLinkInput
import inventorycount.domain.DeepLinkInputHolder.default as defaultDeepLinkInput

class InventoryCountInputParser {
    fun parseDeepLink(deepLinkInput: String): InventoryCountDeepLinkInput {
        return runCatching {
            val uri = Uri.parse(deepLinkInput)
            val listName = uri.getQueryParameter("listName")
            // Missing data gives an empty list, while data=a,b splits into [a, b].
            val data = uri.getQueryParameter("data")?.split(",") ?: emptyList()
            InventoryCountDeepLinkInput(listName, data)
        }.getOrElse { defaultDeepLinkInput }
    }

    companion object
}
