package config

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.belritra.jalsarel.itemslist.presentation.ItemsViewMode
import com.belritra.keyboardwedge.R

/** Opens the items list in the given mode. */
data class ListConfig(val listMode: ItemsViewMode) : NavDirections {
    override val actionId: Int get() = R.id.action_to_items_list

    override val arguments: Bundle get() = bundleOf("listMode" to listMode)
}
