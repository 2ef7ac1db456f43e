package navgraph

import com.belritra.jalsarel.itemslist.presentation.ItemsViewMode
import config.ListConfig

object ListConfigFactory {
    fun create(listMode: ItemsViewMode): ListConfig = ListConfig(listMode)
}
