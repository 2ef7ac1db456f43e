package search

import com.belritra.keyboardwedge.R

/** The layout of the create-a-list screen: the camera scan screen. */
object CreateAndFindLayout {
    val layout = R.layout.create_and_find
}
