/*
 * Builds the ListConfig for a list view mode by passing it straight to ListConfigFactory.
 */
package com.belritra.jalsarel.loadfindlist.presentation

import com.belritra.jalsarel.itemslist.presentation.ItemsViewMode
import config.ListConfig
import navgraph.ListConfigFactory

object ListModeHelper {

    fun createListConfig(listMode: ItemsViewMode): ListConfig {
        return ListConfigFactory.create(listMode)
    }
}
