/*
 * Turns scanned barcode payloads into load-list updates. Each barcode's text is parsed, and null
 * parse results are dropped. Each remaining input updates the view's list name, items and
 * received-part flags, but only if that part is not already marked. After each input the flow
 * switches to the view's state stream, cancelling the previous subscription, and repeated equal
 * states are suppressed.
 */
package app.loadlist

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import scan.barcode2.BarcodeCaptureRepository
import scan.barcode2.BarcodeData

class LoadListUseCase(
    private val barcodeCaptureRepository: BarcodeCaptureRepository,
    private val inputParser: LoadListParser,
    private val loadListRepository: LoadListView,
) {

    private fun Flow<BarcodeData>.mapToData(): Flow<String> =
        map { it.data }

    private fun Flow<String>.parseData(): Flow<LoadListInput?> =
        map { inputParser.parse(it) }

    private fun Flow<LoadListInput>.updateState(): Flow<LoadListInput> =
        onEach { input ->
            if (input.part !in 1..input.partsTotal) return@onEach
            val parts = loadListRepository.state.value.parts.orEmpty()
            // An index past the stored flags counts as not received. For example, flags [true]
            // with part 3 gives false.
            val currentParts = parts.getOrElse(input.part - 1) { false }

            if (!currentParts) {
                input.listName?.let(loadListRepository::showListName)
                input.data?.let(loadListRepository::showItems)
                // Each pair expands to quantity copies, so ("A", 3) shows ["A","A","A"]. A zero
                // quantity shows an empty list.
                input.dataWithQuantity?.forEach { (data, quantity) ->
                    val items = buildList {
                        repeat(quantity) { add(data) }
                    }
                    loadListRepository.showItems(items)
                }
                // The flags are rebuilt to partsTotal size, keeping earlier flags. For example,
                // partsTotal 3, part 2 and previous [true] give [true, true, false].
                loadListRepository.showParts(
                    List(input.partsTotal) { index ->
                        val part = index + 1
                        if (part == input.part) true else parts.getOrElse(index) { false }
                    }
                )
            }
        }

    fun observeState(): Flow<LoadListState> =
        barcodeCaptureRepository.results
            .mapToData()
            .parseData()
            .filterNotNull()
            .updateState()
            .transformLatest { emitAll(loadListRepository.state) }
            .distinctUntilChanged()

}
