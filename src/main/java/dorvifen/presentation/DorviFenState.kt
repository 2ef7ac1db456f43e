/*
 * Scan screen state: live capture with a pause flag and label count, or a list of titled result
 * items.
 */
package dorvifen.presentation

import androidx.compose.ui.graphics.Color

sealed interface DorviFenState {

    data class Capturing(
        val paused: Boolean,
        val itemsScanned: Int,
    ) : DorviFenState

    data class Results(
        val items: List<Item>,
    ) : DorviFenState {

        /**
         * Each data row pairs a field name and value with a color.
         */
        data class Item(val name: String, val data: List<Data>) {
            data class Data(val name: String, val value: String, val color: Color)
        }
    }
}
