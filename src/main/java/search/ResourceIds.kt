package search

import com.belritra.keyboardwedge.R

/** Ids of the find screen's views. */
object ResourceIds {
    val itemsContainer = R.id.items_container
}
