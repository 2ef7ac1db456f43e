/*
 * Turns a batch of scanned barcodes into stored inventory items, and reports how those items
 * compare with a list of expected codes. itemsScanned drives the write path: decodeFilterTransform
 * decodes, validates and transforms each barcode using configuration read at call time.
 * applyListBehaviour may then drop duplicates, and the batch is sent to analytics before it goes
 * into the repository. productsStatus reads from the same repository: it combines the stored items
 * with the expected code sets into a ScanState. The countReported flag is shared state that keeps
 * the count-success event to at most once per instance.
 */
package inventorycount.domain

import app.analytics2.AppEvent
import app.analytics2.EventHandler
import app.barcode.format.ExportCsvViewModel
import app.inventorycount.BarcodeStore
import app.usecase.DecodeUseCase
import processing.FilterUseCase
import processing.TransformUseCase
import com.belritra.datacapture.barcode.data.Barcode
import com.belritra.configs.BarcodeDecoding
import com.belritra.configs.ListBehaviour
import config.section.BarcodeTransformations
import java.util.regex.Pattern
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first

class InventoryCountProductsUseCase(
    private val analytics: EventHandler,
    private val repository: BarcodeStore,
    private val exportCSVUseCase: ExportCsvViewModel,
    private val configurationUseCase: InventoryCountConfigurationUseCase,
    private val decodeUseCase: DecodeUseCase,
    private val filterUseCase: FilterUseCase,
    private val transformUseCase: TransformUseCase,
) {
    /**
     * Set to true after the count-success event is sent; nothing shown resets it, including clear.
     */
    private var countReported: Boolean = false

    fun clear() {
        repository.clear()
    }

    private fun applyListBehaviour(
        items: List<InventoryCountBarcode>,
        listBehaviour: ListBehaviour,
    ): List<InventoryCountBarcode> {
        return when (listBehaviour) {
            ListBehaviour.COUNT -> items
            // UNIQUE keeps the first item for each transformedData within the batch, then drops
            // any whose value is already stored. For example, a batch [A, A, B] with B already
            // stored yields [A].
            ListBehaviour.UNIQUE -> {
                // dedup items inside the collection first and then against the already scanned ones
                items
                    .distinctBy {
                        it.transformedData
                    }
                    .filterNot { newItem ->
                        repository.itemsFlow.value.any {
                            newItem.transformedData == it.transformedData
                        }
                    }
            }
        }
    }

    private fun decodeBarcodes(
        barcodes: List<Barcode>,
        decoding: BarcodeDecoding,
    ): List<Pair<String?, Barcode>> {
        // A null data is decoded as an empty string, and barcodes whose decode returns null are
        // removed, so every surviving pair has a non-null first.
        return barcodes
            .map { barcode ->
                decodeUseCase.decode(
                    data = barcode.data ?: "",
                    rawData = barcode.rawData,
                    decoding = decoding,
                ) to barcode
            }
            .filter { it.first != null }
    }

    private fun filterByValidation(
        items: List<Pair<String?, Barcode>>,
        regexValidation: Pattern?,
    ): List<Pair<String?, Barcode>> {
        // A null decoded value would pass, but input from decodeBarcodes never carries one; a null
        // pattern is handed to filterUseCase as is.
        return items.filter { item ->
            item.first?.let { filterUseCase.filter(it, regexValidation) } ?: true
        }
    }

    private fun observeCodeSets(): Flow<Set<BarcodeToScan>> {
        return repository.barcodesFlow
    }

    private fun observeProducts(): Flow<List<InventoryCountBarcode>> {
        return repository.itemsFlow
    }

    private fun toProducts(
        items: List<Pair<String?, Barcode>>,
    ): List<InventoryCountBarcode> {
        // Each product is stamped with the clock time of this conversion, and a null decoded
        // string becomes empty.
        return items.map { (decoded: String?, barcode: Barcode) ->
            InventoryCountBarcode(
                barcode = barcode,
                timestamp = Clock.nowMillis(),
                transformedData = decoded.orEmpty(),
            )
        }
    }

    private fun EventHandler.trackProductsListed(
        products: List<InventoryCountBarcode>,
    ): List<InventoryCountBarcode> {
        // Called after list behaviour is applied, so in UNIQUE mode the reported count excludes
        // dropped duplicates; the list is returned unchanged for chaining.
        handleEvent(
            AppEvent.BarcodeScanned(
                count = products.size,
                origin = AppEvent.ScanOrigin.InventoryCount,
                trigger = AppEvent.ScanTrigger.SHUTTER,
                barcodeApi = AppEvent.BarcodeApi.Count,
            )
        )
        return products
    }

    private fun EventHandler.trackCountedItems(numCountedItems: Int) {
        // Sent from productsStatus with the number of matched items once every expected code unit
        // is matched.
        handleEvent(
            AppEvent.CountSuccess(
                numItemsCounted = numCountedItems,
                listAvailability = AppEvent.ListAvailability.ListAvailable,
            )
        )
    }

    private fun applyTransformation(
        items: List<Pair<String?, Barcode>>,
        transformation: BarcodeTransformations?,
    ): List<Pair<String?, Barcode>> {
        return items.map {
            // The transformed string replaces the decoded one while the original barcode is kept;
            // its symbology is passed through, and a null transformation yields a null json.
            transformUseCase.transform(
                code = it.first ?: "",
                symbology = it.second.symbology,
                json = transformation?.json,
            ) to it.second
        }
    }

    /**
     * The order is decode, then validate, then transform, so the regex sees decoded rather than
     * transformed data. Each setting is the flow's first value at call time.
     */
    internal suspend fun decodeFilterTransform(barcodes: List<Barcode>): List<InventoryCountBarcode> {
        val decoding = configurationUseCase.barcodeDecoding.first()

        val decoded = decodeBarcodes(barcodes, decoding)

        val validation = configurationUseCase.pattern.first()
        val itemsToKeep = filterByValidation(decoded, validation)

        val transformation = configurationUseCase.scanSettings.first()
        val items = applyTransformation(itemsToKeep, transformation)

        return toProducts(items)
    }

    suspend fun export() {
        // Exports a one-time snapshot of the stored items, so items added later are not included.
        val scanned = observeProducts().first().map {
            it.toScannedBarcode()
        }
        exportCSVUseCase.exportCSV(barcodes = scanned)
    }

    fun productsStatus(): Flow<ScanState> {
        return combine(
            observeProducts(),
            observeCodeSets()
        ) { products, codeSets ->

            if (codeSets.isEmpty()) {
                ScanState.ScannedItems(products)
            } else {
                // one entry per expected unit of each listed code
                val codes = buildList {
                    for (set in codeSets) {
                        repeat(set.quantity) { add(set.data) }
                    }
                }.toMutableList()

                // each product consumes one remaining expected code, if any is left
                val productsNotReceived = ArrayList<InventoryCountBarcode>()
                val productsAlreadyReceived = ArrayList<InventoryCountBarcode>()
                for (item in products) {
                    if (codes.contains(item.transformedData)) {
                        productsAlreadyReceived.add(item)
                        // remove drops only the first matching entry, so each product consumes one
                        // expected unit and extra scans of the same code fall into
                        // productsNotReceived.
                        codes.remove(item.transformedData)
                        continue
                    }
                    productsNotReceived.add(item)
                }
                // report the counted items once, when every listed code has been scanned
                if (codes.isEmpty() && !countReported) {
                    // An empty codes list means every expected unit was matched; any surplus
                    // products are not included in this count.
                    analytics.trackCountedItems(productsAlreadyReceived.size)
                    countReported = true
                }
                // Unlisted products need action, matched products are received, and the remaining
                // expected codes are not received.
                ScanState.ScanAgainstList(
                    requireActionItems = productsNotReceived,
                    receivedItems = productsAlreadyReceived,
                    notReceivedBarcodes = codes
                )
            }
        }
    }

    suspend fun itemsScanned(barcodes: List<Barcode>) {
        // Items are deduplicated against the repository before being added, so the order of
        // decode, list behaviour, then addItems matters for UNIQUE mode.
        val formatted = decodeFilterTransform(barcodes)

        val listBehaviour = configurationUseCase.listBehaviour.first()
        val itemsToAdd = applyListBehaviour(formatted, listBehaviour)

        val items = analytics.trackProductsListed(itemsToAdd)

        repository.addItems(items)
    }
}
