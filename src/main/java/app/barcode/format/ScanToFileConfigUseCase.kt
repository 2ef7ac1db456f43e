/*
 * Reads the scan-to-file configuration from a ScannerConfigProvider and turns it into a column
 * list, a parser map, a timestamp format and a grouping flag. Every public method loads the
 * configuration again through fetchConfig, so nothing is cached between calls.
 */
package app.barcode.format

import com.belritra.configs.BarcodeValue
import com.belritra.configs.Column
import com.belritra.configs.ParsedValue
import com.belritra.configs.ParserType
import com.belritra.configs.ScanToFile
import com.belritra.configs.TableType
import kotlinx.serialization.json.JsonObject as ParserOptions
import resources.ResourceResolver
import strings.OverviewStrings

class ScanToFileConfigUseCase(
    private val scanToFileConfigRepository: ScannerConfigProvider,
    private val resourceResolver: ResourceResolver
) {

    /**
     * Fixed columns for the FULL table type, in this order, with headers resolved from
     * OverviewStrings on every call.
     */
    private fun getFullColumns(): List<Column> {
        return listOf(
            Column.BarcodeValueColumn(
                resourceResolver.resolve(OverviewStrings.columnBarcodeData),
                BarcodeValue.BARCODE_DATA
            ),
            Column.BarcodeValueColumn(
                resourceResolver.resolve(OverviewStrings.columnSymbology),
                BarcodeValue.SYMBOLOGY
            ),
            Column.BarcodeValueColumn(
                resourceResolver.resolve(OverviewStrings.columnSymbolCount),
                BarcodeValue.SYMBOL_COUNT
            ),
            Column.BarcodeValueColumn(
                resourceResolver.resolve(OverviewStrings.columnTimestamp),
                BarcodeValue.TIMESTAMP
            ),
            Column.BarcodeValueColumn(
                resourceResolver.resolve(OverviewStrings.columnQuantity),
                BarcodeValue.QUANTITY
            )
        )
    }

    private fun getDataOnlyColumns(): List<Column> {
        return listOf(
            Column.BarcodeValueColumn(
                resourceResolver.resolve(OverviewStrings.columnBarcodeData),
                BarcodeValue.BARCODE_DATA
            )
        )
    }

    /**
     * Collects the distinct parser types that parsed-value columns reference. The groupBy keys
     * drop duplicates, and other column or value kinds are ignored.
     */
    private suspend fun getParsersFromColumns(): Set<ParserType> {
        return fetchConfig().customOptions.columns
            .filterIsInstance<Column.ParsedValuesColumn>()
            .flatMap { it.parsedValues }
            .filterIsInstance<ParsedValue.ParsedValueParser>()
            .groupBy { it.parserType }
            .keys
    }

    /**
     * When several entries share a parser type, only the first entry's options are kept. value[0]
     * cannot fail because groupBy never yields an empty group.
     */
    private suspend fun getParsersFromOptions(): List<Pair<ParserType, ParserOptions?>> {
        return fetchConfig().customOptions.parserOptions
            .groupBy { it.parserType }
            .map { it.key to it.value[0].options }
    }

    /**
     * A null result from loadConfig yields a default ScanToFile, so callers never receive null.
     */
    private suspend fun fetchConfig(): ScanToFile {
        return scanToFileConfigRepository.loadConfig() ?: ScanToFile()
    }

    private suspend fun getTableType(): TableType {
        return fetchConfig().tableType
    }

    /**
     * Only CUSTOM uses the stored column list; the other two table types build their columns here
     * and ignore the stored ones.
     */
    suspend fun getColumns(): List<Column> = when (getTableType()) {
        TableType.ONLY_DATA -> getDataOnlyColumns()
        TableType.FULL -> getFullColumns()
        TableType.CUSTOM -> fetchConfig().customOptions.columns
    }

    // Parsers used by columns start without options; configured options then replace them.
    suspend fun getParsersWithConfig(): Map<ParserType, ParserOptions?> = buildMap {
        val parsersFromColumns: Set<ParserType> = getParsersFromColumns()
        parsersFromColumns.forEach {
            put(it, null)
        }
        // Options are put after the column parsers so they overwrite the null entries, and parsers
        // that appear only in options are added too. For example, columns using A and B with
        // options for A give {A: options, B: null}.
        val parsersFromOption: List<Pair<ParserType, ParserOptions?>> = getParsersFromOptions()
        parsersFromOption.forEach {
            put(it.first, it.second)
        }
    }

    suspend fun getTimeFormat(): String {
        return fetchConfig().timestampOptions.format
    }

    suspend fun shouldGroup(): Boolean {
        return fetchConfig().grouped
    }

}
