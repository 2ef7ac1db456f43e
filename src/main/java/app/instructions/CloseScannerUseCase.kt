package app.instructions

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.belritra.keyboardwedge.R

/** Where the instructions lead on to: loading a list, or creating one by scanning. */
object CloseScannerUseCase {
    fun loadAndFind(): NavDirections = ActionOnlyNavDirections(R.id.action_to_load_list_find)

    fun createAndFind(): NavDirections = ActionOnlyNavDirections(R.id.action_to_create_and_find)
}
