/*
 * Writes scanned barcodes to a CSV file whose columns come from the scan-to-file configuration.
 * writeToFile first sets the time format and configures each parser, then opens the file as UTF-8
 * and writes a header row followed by the data rows. writeData either merges equal barcodes into
 * one row with a summed quantity or expands each barcode into one row per unit. writeBarcode then
 * renders every configured column for a row. The header and the rows both read the column list
 * from scanToFileConfigUseCase, so they line up column for column.
 */
package app.barcode.format

import android.annotation.SuppressLint
import app.barcode2.BarcodeResult
import app.barcode2.BarcodeWithQuantity
import app.capture.DataCaptureContextProviders
import app.math.coerceToInt
import com.belritra.configs.Column
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.math.BigInteger
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

class CustomCsvUseCase @Inject constructor(
    private val parserRepository: ParserRepository,
    private val timeFormatterRepository: ScanToFileFormatter,
    private val prettyPrinter: DataToStringConverter,
    private val dataCaptureContextProviderFactory: DataCaptureContextProviders,
    private val scanToFileConfigUseCase: ScanToFileConfigUseCase,
    private val barcodeValueUseCase: BarcodeValueFormatter,
    private val parserValueUseCase: ParserValueUseCase,
    private val coroutineContext: CoroutineContext,
) {
    /**
     * Configures every parser listed in the config. If one parser fails, the logged-in provider is
     * reset and the loop moves on to the next parser, so no exception escapes.
     */
    private suspend fun initParsers() {
        scanToFileConfigUseCase.getParsersWithConfig().forEach { (parserType, config) ->
            runCatching {
                parserRepository.configureParser(
                    dataCaptureContextProviderFactory.getLoggedInProvider().getDataCaptureContext(),
                    parserType,
                    config
                )
            }.onFailure {
                dataCaptureContextProviderFactory.getLoggedInProvider().reset()
            }
        }
    }

    /**
     * If reading or applying the configured format throws, a fixed UTC timestamp pattern is set
     * instead, so a format is set even when the config fails.
     */
    private suspend fun initTimeFormatter() {
        runCatching {
            timeFormatterRepository.setTimeFormat(scanToFileConfigUseCase.getTimeFormat())
        }.onFailure {
            timeFormatterRepository.setTimeFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
        }
    }

    private suspend fun writeBarcode(
        writer: BufferedWriter,
        barcode: BarcodeResult,
        quantity: String,
    ) {
        val columns = scanToFileConfigUseCase.getColumns()
        // Every field is wrapped in quotes and fields are separated by commas, with no comma after
        // the last one.
        columns.forEachIndexed { index, column ->
            when (column) {
                is Column.BarcodeValueColumn -> barcodeValueUseCase.format(column.barcodeValue, barcode, quantity)
                is Column.ParsedValuesColumn -> prettyPrinter.toDisplayString(parserValueUseCase.getParserValue(column.parsedValues, barcode))
                is Column.DorviFenColumn -> Unit
            }.also {
                // A quote inside the value is doubled, so the value stays one field.
                writer.write("\"" + it.toString().replace("\"", "\"\"") + "\"")
                if (index != columns.lastIndex) {
                    writer.write(",")
                }
            }
        }

        writer.newLine()
    }

    private suspend fun writeData(writer: BufferedWriter, barcodes: Collection<BarcodeWithQuantity>) {
        if (scanToFileConfigUseCase.shouldGroup()) {
            // Rows with equal data and symbology become one row whose quantity is the sum, using
            // the first item's result. For example, quantities 2 and 3 give one row with quantity
            // 5.
            barcodes.groupBy {
                Pair(it.result.barcodeData, it.result.barcodeSymbology)
            }.map {
                var resolvedQuantityInt = 0L.toBigInteger()
                it.value.forEach { item ->
                    resolvedQuantityInt = resolvedQuantityInt.plus(item.quantity)
                }
                BarcodeWithQuantity(it.value.first().result, resolvedQuantityInt)
            }.forEach {
                writeBarcode(writer, it.result, it.quantity.toString())
            }
        } else {
            // Each item gives one row per unit, each with quantity 1. For example, quantity 3
            // gives three rows.
            barcodes.forEach { item ->
                repeat(item.quantity.coerceToInt()) {
                    writeBarcode(writer, item.result, BigInteger.ONE.toString())
                }
            }
        }
    }

    private suspend fun writeHeader(writer: BufferedWriter) {
        val columns = scanToFileConfigUseCase.getColumns()
        columns.forEachIndexed { index, column ->
            writer.write("\"${column.name}\"")
            if (index != columns.lastIndex) {
                writer.write(",")
            }
        }

        writer.newLine()
    }

    @SuppressLint("UseKtx")
    suspend fun writeToFile(file: File, barcodes: Collection<BarcodeWithQuantity>) = withContext(coroutineContext) {
        initTimeFormatter()
        initParsers()
        // FileOutputStream replaces any existing contents of the file, and use closes the writer
        // and stream even if writing throws.
        val fileOutputStream = FileOutputStream(file)
        val bufferedWriter = BufferedWriter(
            OutputStreamWriter(fileOutputStream, Charsets.UTF_8),
            DEFAULT_BUFFER_SIZE
        )

        bufferedWriter.use {
            writeHeader(it)
            writeData(it, barcodes)
            it.flush()
        }

        return@withContext
    }

    companion object
}
