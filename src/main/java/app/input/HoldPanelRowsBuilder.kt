package app.input

import co.quavinia.syremex.core.keyboard.HoldPanelData

/**
 * Lays a hold panel's labels out in rows of its column count; the last row is padded with nulls.
 */
internal class HoldPanelRowsBuilder<T>(private val data: HoldPanelData<T>) : () -> List<List<T?>> {
    override fun invoke(): List<List<T?>> =
        data.labels.toList().chunked(data.cols).map { row -> row + List(data.cols - row.size) { null } }
}
