/*
 * Turns a ScanState into the ordered list of sections shown by the inventory list. A ScannedItems
 * state becomes one section, and a ScanAgainstList state becomes three sections that extension
 * functions append to a single list in a fixed order. Every header is a quantity string from
 * resourceResolver. All sections except the not-received one take their items from
 * itemMapper.buildSortedResults.
 */
package app.inventorycount.presentation

import app.inject.SymbologyResultGrouper
import app.math.coerceToInt
import resources.ResourceResolver
import app.strings.ListStrings
import barcodelist.BarcodeListItem
import barcodelist.ListSection
import com.belritra.datacapture.barcode.data.Symbology
import inventorycount.domain.ScanState
import inventorycount.domain.toScannedBarcodes

class InventoryListStateMapper(
    private val resourceResolver: ResourceResolver,
    private val itemMapper: SymbologyResultGrouper,
) {

    fun mapStatus(status: ScanState): List<ListSection> {
        return when (status) {
            is ScanState.ScanAgainstList -> buildSections(status)
            is ScanState.ScannedItems -> {
                // Here the count is the number of scanned product entries, not a sum of
                // quantities, so three entries give 3 for both count arguments.
                listOf(
                    ListSection(
                        header = resourceResolver.getQuantityString(
                            ListStrings.scannedTitle,
                            status.scannedProducts.size,
                            status.scannedProducts.size,
                        ),
                        items = itemMapper.buildSortedResults(status.scannedProducts.toScannedBarcodes()),
                    ),
                )
            }
        }
    }

    private fun buildSections(status: ScanState.ScanAgainstList): List<ListSection> {
        // The call order sets the display order: items needing action first, then not-received
        // barcodes, then received items.
        return buildList {
            addCodeSection(status)
            addGroupedSection(status)
            addListSection(status)
        }
    }

    private fun MutableList<ListSection>.addCodeSection(status: ScanState.ScanAgainstList) {
        val items = itemMapper.buildSortedResults(
            status.requireActionItems.toScannedBarcodes(),
        )
        // The header count is the sum of item quantities, so quantities 2 and 3 give 5. It is
        // passed once through coerceToInt and once as the raw sum.
        add(
            ListSection(
                header = resourceResolver.getQuantityString(
                        ListStrings.codeSectionTitle,
                        items.sumOf { it.quantity }.coerceToInt(),
                        items.sumOf { it.quantity },
                    ),
                items = items,
            ),
        )
    }

    private fun MutableList<ListSection>.addListSection(status: ScanState.ScanAgainstList) {
        val items = itemMapper.buildSortedResults(
            status.receivedItems.toScannedBarcodes(),
        )
        add(
            ListSection(
                header = resourceResolver.getQuantityString(
                    ListStrings.listSectionTitle,
                    items.sumOf { it.quantity }.coerceToInt(),
                    items.sumOf { it.quantity },
                ),
                items = items,
            ),
        )
    }

    private fun MutableList<ListSection>.addGroupedSection(status: ScanState.ScanAgainstList) {
        // Equal barcode values collapse into one item whose quantity is their number of
        // occurrences, so [A, B, A] gives A with 2 and B with 1, in first-seen order. These items
        // do not go through itemMapper, and every one gets the same symbology and an empty
        // readable name.
        val grouped = status.notReceivedBarcodes.groupBy { it }.map { (data, list) ->
            BarcodeListItem(
                barcodeData = data,
                barcodeSymbologyReadableName = "",
                barcodeSymbology = Symbology.QR,
                -1,
                1L,
                quantity = list.size.toBigInteger(),
            )
        }
        add(
            ListSection(
                header = resourceResolver.getQuantityString(
                    ListStrings.groupedSectionTitle,
                    grouped.sumOf { it.quantity }.coerceToInt(),
                    grouped.sumOf { it.quantity },
                ),
                items = grouped,
            ),
        )
    }
}
