/*
 * Maintains a list of scanned barcodes with quantities, fed by whichever secondary scan mode is
 * currently set. scanResults combines that mode's capture results with a blacklist, works out
 * which entries to add, publishes them as staged barcodes, appends them to the list, persists the
 * new ones and triggers feedback. Afterwards the list can be edited with updateQuantity and
 * removeAll, or emptied with reset. Every update reads the current list and retries compareAndSet
 * until no other writer has changed it in between. Each stored list is sorted newest first by
 * timestamp.
 */
package listbuilding

import app.barcode2.BarcodeResult
import app.barcode2.BarcodeWithQuantity
import app.barcode2.toBarcodeWithQuantities
import batch.domain.BarcodeBlacklist
import com.belritra.datacapture.barcode.data.Symbology
import feedback.FeedbackUseCase
import java.math.BigInteger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import scanner.config.MainScannerConfigUseCase
import scanning.mode.BluetoothScanUseCase
import scanning.mode.EmptySecondaryModeUseCase
import scanning.mode.SecondaryMode

class ListBuildingUseCase(
    private val emptySecondaryModeUseCase: EmptySecondaryModeUseCase,
    private val feedbackUseCase: FeedbackUseCase,
    private val configUseCase: MainScannerConfigUseCase,
    private val batchScanBlacklistUseCase: BarcodeBlacklist,
    private val listPersistenceUseCase: ListPersistenceUseCase,
) : BluetoothScanUseCase {

    /**
     * The full list of barcodes, exposed read-only through barcodes.
     */
    private val barcodesState: MutableStateFlow<List<BarcodeWithQuantity>> =
        MutableStateFlow(emptyList())
    /**
     * Holds only the entries computed from the most recent capture, not the whole list.
     */
    val stagedBarcodes: MutableStateFlow<List<BarcodeWithQuantity>> =
        MutableStateFlow(emptyList())

    /**
     * Supplies the scans and receives the start and stop calls. It starts as the empty mode, and
     * stop sets it back to that mode.
     */
    private var secondaryMode: SecondaryMode = emptySecondaryModeUseCase

    /**
     * Swaps the arguments, so later timestamps sort first.
     */
    class DescendingTimestampComparator : Comparator<BarcodeWithQuantity> {
        override fun compare(a: BarcodeWithQuantity, b: BarcodeWithQuantity): Int {
            return b.result.timestamp compareTo a.result.timestamp
        }
    }

    class AscendingTimestampComparator : Comparator<BarcodeWithQuantity> {
        override fun compare(a: BarcodeWithQuantity, b: BarcodeWithQuantity): Int {
            return a.result.timestamp compareTo b.result.timestamp
        }
    }

    /**
     * Despite its name, this orders by timestamp, newest first. Quantity plays no part.
     */
    private fun sortByQuantityDescending(list: List<BarcodeWithQuantity>): List<BarcodeWithQuantity> {
        return list.sortedWith(DescendingTimestampComparator())
    }

    private suspend fun calculateAddedBarcodes(
        captureResult: List<BarcodeResult>,
        listBarcodes: List<BarcodeWithQuantity>,
        blacklist: Set<String>
    ): Collection<BarcodeWithQuantity> {
        var prev: List<BarcodeWithQuantity>
        var new: List<BarcodeWithQuantity>
        // The calculated barcodes are also published as the staged barcodes
        do {
            // Each pass replaces the staged list with the new result, retrying if another writer
            // changed it since it was read.
            prev = stagedBarcodes.value
            // In count-list mode every captured entry is added, including repeats and entries
            // already in the list.
            new = if (configUseCase.isCountListBehaviour()) {
                captureResult.toBarcodeWithQuantities().toList()
            } else {
                // Otherwise each barcode data value is kept once and dropped if the list already
                // has it or it is blacklisted. For example, captures A, A, B with A already listed
                // yield only B.
                captureResult.toBarcodeWithQuantities().distinctBy {
                    it.result.barcodeData
                }.filter { bwq ->
                    listBarcodes.map { it.result.barcodeData }
                        .contains(bwq.result.barcodeData).not()
                }.filter {
                    blacklist.contains(it.result.barcodeData).not()
                }
            }
        } while (stagedBarcodes.compareAndSet(prev, new).not())
        return new
    }

    private fun removeQuantity(
        collection: List<BarcodeWithQuantity>,
        selectedBarcodes: List<BarcodeWithQuantity>,
        quantityChange: BigInteger
    ): List<BarcodeWithQuantity> {
        // Oldest entries are reduced first, so the newest scans survive a decrease.
        val asc = selectedBarcodes.sortedWith(AscendingTimestampComparator()).toMutableList()
        val listIterator = asc.listIterator()
        // quantityChange arrives negative from updateQuantity, so its absolute value is the amount
        // to take away.
        var toReduce = quantityChange.abs()
        while (toReduce > BigInteger.ZERO && listIterator.hasNext()) {
            val item = listIterator.next()
            // Example: entries with quantities 2 (older) and 3 (newer) and a change of -3. The
            // first entry is removed, leaving 1 to take away, and the second drops to 2.
            if (toReduce >= item.quantity) {
                toReduce = toReduce.subtract(item.quantity)
                listIterator.remove()
            } else if (toReduce < item.quantity) {
                listIterator.set(
                    item.copy(quantity = item.quantity.subtract(toReduce))
                )
                toReduce = BigInteger.ZERO
            }
        }
        // The selected entries are swapped for their reduced versions. Any entry brought to zero
        // is left out.
        return collection.minus(selectedBarcodes.toSet()).plus(asc)
    }

    private fun addQuantity(
        collection: List<BarcodeWithQuantity>,
        selectedBarcodes: List<BarcodeWithQuantity>,
        quantityChange: BigInteger
    ): List<BarcodeWithQuantity> {
        // The whole increase goes to the most recent matching entry. maxBy needs at least one
        // selected entry.
        val lastScanned = selectedBarcodes.maxBy { it.result.timestamp }
        val newCollection = collection.minus(lastScanned)
        val newQuantity = lastScanned.quantity.add(quantityChange)
        val newLastScanned = lastScanned.copy(quantity = newQuantity)
        return newCollection.plus(newLastScanned)
    }

    override fun onStart() {
        secondaryMode.onStart()
    }

    override fun onStop() {
        secondaryMode.onStop()
    }

    override fun scanResults(): Flow<List<BarcodeResult>> {
        return secondaryMode
            .scanResults().combine(
                batchScanBlacklistUseCase.getBlacklist()
            ) { captureResult, blacklist ->
                var prev: List<BarcodeWithQuantity>
                var new: List<BarcodeWithQuantity>
                do {
                    prev = barcodesState.value
                    val addedBarcodes = calculateAddedBarcodes(captureResult, prev, blacklist)
                    new = prev.plus(addedBarcodes)
                    // Sizes are summed quantities, so a count-list capture that adds repeats still
                    // counts as growth.
                    val newSize = new.fold(BigInteger(0.toString())) { acc, barcodeWithQuantity -> acc + barcodeWithQuantity.quantity }
                    val oldSize = prev.fold(BigInteger(0.toString())) { acc, barcodeWithQuantity -> acc + barcodeWithQuantity.quantity }
                    val isBiggerCollection = newSize > oldSize
                    // Quantity is taken into account, so check on new size instead of size > 0
                    if (isBiggerCollection) {
                        // minus with a set drops every entry equal to one already in prev, so only
                        // new results are persisted.
                        val newlyAddedBarcodes =
                            new.minus(prev.toSet()).map { bwq -> bwq.result }
                        listPersistenceUseCase.addBarcodes(newlyAddedBarcodes)
                    }
                    // Feedback runs on each attempt, even when nothing was added.
                    feedbackUseCase.notifyBarcodesChanged(prev, new)

                } while (barcodesState.compareAndSet(prev, sortByQuantityDescending(new)).not())

                // The capture results are passed downstream unchanged. The list changes only as a
                // side effect.
                captureResult
            }.onStart {
                // Replaces whatever is in memory with the persisted barcodes before the first
                // capture is collected.
                do {
                    val prev = barcodesState.value
                    val persistedBarcodes = listPersistenceUseCase.getSavedBarcodes()
                } while (
                    barcodesState.compareAndSet(
                        prev,
                        persistedBarcodes.toBarcodeWithQuantities().toList()
                    ).not()
                )

            }.onStart {
                // This onStart is applied last, so it runs before the loading block above. Stored
                // barcodes are therefore cleared before the load whenever persistence is not
                // allowed.
                if (listPersistenceUseCase.isPersistenceAllowed().not()) {
                    listPersistenceUseCase.clearBarcodes()
                }
            }
    }

    override fun canSwitchMode(): Boolean {
        // Modes can be switched only while the list is empty.
        return barcodes.value.isEmpty()
    }

    override fun setSecondaryMode(secondaryMode: SecondaryMode) {
        this.secondaryMode = secondaryMode
    }

    override suspend fun stop() {
        // The empty mode is set before reset, so reset's prepare call reaches that mode rather
        // than the previous one.
        this.secondaryMode = emptySecondaryModeUseCase
        reset()
    }

    fun updateQuantity(data: String, symbology: Symbology, newQuantity: BigInteger) {
        var prev: List<BarcodeWithQuantity>
        var new: List<BarcodeWithQuantity>
        do {
            prev = barcodesState.value
            new = prev
            val existingBarcodes =
                new.filter { it.result.barcodeData == data && it.result.barcodeSymbology == symbology }
            val oldSize =
                existingBarcodes.fold(BigInteger(0.toString())) { acc, barcodeWithQuantity -> acc + barcodeWithQuantity.quantity }
            // Example: matching entries with quantities 1 and 2 give oldSize 3. A target of 5 adds
            // 2 to the newest entry, a target of 1 removes 2 starting from the oldest, and a
            // target of 3 leaves the list unchanged apart from re-sorting.
            val diff = newQuantity - oldSize
            when {
                diff > BigInteger.ZERO -> new = addQuantity(new, existingBarcodes, diff)
                diff < BigInteger.ZERO -> {
                    new = removeQuantity(new, existingBarcodes, diff)
                }
            }

        } while (barcodesState.compareAndSet(prev, sortByQuantityDescending(new)).not())
    }

    val barcodes: StateFlow<List<BarcodeWithQuantity>> get() = barcodesState.asStateFlow()

    val stagedBarcodesFlow: StateFlow<List<BarcodeWithQuantity>> get() = stagedBarcodes.asStateFlow()

    suspend fun removeAll(data: String, symbology: Symbology) {
        var prev: List<BarcodeWithQuantity>
        var new: List<BarcodeWithQuantity>
        do {
            prev = barcodesState.value
            // Every entry with the same data and symbology is removed. Only the first match is
            // deleted from persistence, and first throws if there is no match.
            val (existingBarcodes, remainingBarcodes) =
                prev.partition { it.result.barcodeData == data && it.result.barcodeSymbology == symbology }
            new = remainingBarcodes
            listPersistenceUseCase.deleteBarcode(existingBarcodes.first().result)
        } while (barcodesState.compareAndSet(prev, sortByQuantityDescending(new)).not())
    }

    suspend fun reset() {
        // Empties the in-memory list first, then clears the blacklist, prepares the current mode
        // and clears persisted barcodes.
        do {
            val oldValue = barcodesState.value
            val newValue = emptyList<BarcodeWithQuantity>()
        } while (barcodesState.compareAndSet(oldValue, newValue).not())

        batchScanBlacklistUseCase.clear()
        secondaryMode.prepare()
        listPersistenceUseCase.clearBarcodes()
    }

}
