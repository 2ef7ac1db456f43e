/*
 * Turns scanned barcodes into list items. Scans are grouped by data and symbology, each group
 * becomes one item built from its newest scan, and the items are sorted by quantity.
 */
package app.inject

import app.barcode2.BarcodeWithQuantity
import barcodelist.BarcodeListItem
import scan.barcode2.SymbologyNameProvider
import java.math.BigInteger

class SymbologyResultGrouper(private val symbologyNameProvider: SymbologyNameProvider) {

    // Merges scans of the same data and symbology: keeps the latest scan and sums the quantities.
    fun buildSortedResults(items: List<BarcodeWithQuantity>): List<BarcodeListItem> {
        return items
            .groupBy { Pair(it.result.barcodeData, it.result.barcodeSymbology.toString()) }
            .map {
                // groupBy never produces an empty group, so maxBy always finds a scan. Among equal
                // timestamps, the first scan in the group wins.
                Pair(
                    first = it.value.maxBy { value -> value.result.timestamp },
                    second = it.value.fold(BigInteger.ZERO) { acc, value -> acc + value.quantity },
                )
            }
            .map {
                BarcodeListItem(
                    barcodeData = it.first.result.barcodeData,
                    barcodeSymbologyReadableName = symbologyNameProvider.getName(
                        it.first.result.barcodeSymbology
                    ),
                    barcodeSymbology = it.first.result.barcodeSymbology,
                    symbolCount = it.first.result.symbolCount,
                    quantity = it.second,
                    timestamp = it.first.result.timestamp
                )
            }
            .sortedWith(ScoreComparator())
    }

    class ScoreComparator : Comparator<BarcodeListItem> {
        /**
         * Comparing o2 with o1 gives descending order, so quantities 2 and 5 sort as 5, 2. Because
         * sortedWith is stable, equal quantities keep their grouping order.
         */
        override fun compare(o1: BarcodeListItem, o2: BarcodeListItem): Int =
            o2.quantity.compareTo(o1.quantity)
    }

}
