/*
 * Turns a flow of status-provider configurations into barcode processors that mark each tracked
 * barcode as expired, due for a quality check, or neither. For each configuration emitted, the
 * parsers named by its date-comparison rules are configured first, and only then is a processor
 * built around that configuration. When a batch of barcodes arrives, each barcode's data is parsed
 * and the rule's date field is read as a calendar. That date is compared with the current GMT
 * time, trimmed to the same fields.
 */
package inventorycount.domain

import app.barcode.format.ParserRepository
import app.barcode.format.ScanToFileFormatter
import app.barcodecount.BarcodeCountItem
import app.barcodecount.BarcodeProcessor
import app.barcodecount.BarcodeProcessorResult
import app.barcodecount.ResultCallback
import app.inventorycount.DataCaptureContextHolder
import com.belritra.datacapture.barcode.tracking.data.TrackedBarcode
import com.belritra.configs.Rule
import com.belritra.configs.StatusProvider
import com.belritra.datacapture.barcode.count.ui.view.BarcodeCountStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.util.Calendar
import java.util.TimeZone

class BarcodeCountStatusProvider(
    private val dataCaptureContextRepository: DataCaptureContextHolder,
    private val statusProviderConfigRepository: ConfigFlowProvider,
    private val timeFormatterRepository: ScanToFileFormatter,
    private val parserRepository: ParserRepository
) {

    private fun createStatusListener(
        statusProvider: StatusProvider,
        statusModeEnabledMessage: String,
        statusModeDisabledMessage: String
    ): BarcodeProcessor {
        // The processor keeps no state of its own and reports each batch through the callback
        // before returning. The two messages are passed through unchanged.
        return object : BarcodeProcessor {
            override fun processBarcodes(
                barcodes: List<TrackedBarcode>,
                resultCallback: ResultCallback
            ) {
                resultCallback.onResult(
                    BarcodeProcessorResult.create(
                        barcodes = mapBarcodes(barcodes, statusProvider),
                        statusModeEnabledMessage = statusModeEnabledMessage,
                        statusModeDisabledMessage = statusModeDisabledMessage
                    )
                )
            }
        }
    }

    // Current time in GMT, with every field cleared that is not set on the given calendar
    private fun clearUnsetTimeFields(calendar: Calendar): Calendar {
        // The list below holds the fields that are checked. Any field the parsed date leaves unset
        // is cleared here, so both calendars are built from the same fields before their times are
        // compared.
        val lowerCaseCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
        val calendarStatusFlag = listOf(
            Calendar.MILLISECOND,
            Calendar.SECOND,
            Calendar.MINUTE,
            Calendar.HOUR_OF_DAY,
            Calendar.DATE,
            Calendar.MONTH,
            Calendar.YEAR
        )
        // Only these seven fields are checked. Any other field keeps the value from the current
        // time.
        calendarStatusFlag.forEach { field ->
            if (calendar.isSet(field).not())
                lowerCaseCalendar.clear(field)
        }
        return lowerCaseCalendar
    }

    private fun mapBarcodes(
        barcodes: List<TrackedBarcode>,
        statusProvider: StatusProvider
    ): List<BarcodeCountItem> {
        return barcodes.map { barcode ->
            // Calculate status for the current barcode; the first rule that yields a status wins
            val barcodeStatus = statusProvider.rules.firstNotNullOfOrNull {
                when (it) {
                    is Rule.DateComparisonType -> computeStatus(it, barcode)
                }
            }
            // A barcode that no rule gives a status to is still returned, with NONE. The output
            // therefore has one item per input barcode, in the same order.
            BarcodeCountItem.create(barcode, barcodeStatus ?: BarcodeCountStatus.NONE)
        }
    }

    private fun fetchRuleData(
        rule: Rule.DateComparisonType,
        barcode: TrackedBarcode
    ): Map<*, *>? {
        // Any exception from creating the parser or parsing is turned into null. A missing dateKey
        // field, or a value that is not a map, also gives null. A barcode with null data is parsed
        // as an empty string.
        return runCatching {
            parserRepository.createParser(rule.dateComparison.parserOptions.parserType)
                .parseString(barcode.barcode.data.orEmpty())
                .fieldsByName[rule.dateComparison.dateKey]?.value as? Map<*, *>
        }.getOrNull()
    }

    private fun computeStatus(
        rule: Rule.DateComparisonType,
        barcode: TrackedBarcode
    ): BarcodeCountStatus? {
        // If either step gives null, this returns null, so mapBarcodes moves on to the next rule.
        val barcodeData = fetchRuleData(rule, barcode) ?: return null
        val timeData = timeFormatterRepository.parseCalendar(barcodeData) ?: return null

        val lowerCaseCalendar = clearUnsetTimeFields(timeData)
        // This uses a strict after: a trimmed current time equal to the barcode date counts as not
        // expired.
        val isExpired = lowerCaseCalendar.time.after(timeData.time)

        // Null when the rule has no expiresIn. For example, with expiresIn 30 and a barcode date
        // 20 days ahead, today plus 30 days is past it, giving QUALITY_CHECK.
        val isNeedInspection = rule.dateComparison.expiresIn?.let {
            val calendarWithInspection = clearUnsetTimeFields(timeData).apply {
                add(Calendar.DATE, it.toInt())
            }
            calendarWithInspection.time.after(timeData.time)
        }

        // EXPIRED is checked first, so an expired barcode is never reported as QUALITY_CHECK. A
        // null isNeedInspection also ends in null.
        return when {
            isExpired -> BarcodeCountStatus.EXPIRED
            isNeedInspection == true -> BarcodeCountStatus.QUALITY_CHECK
            else -> null
        }
    }

    /**
     * Registers each date-comparison rule's parser options on the shared data capture context. An
     * exception from configureParser stops the loop, so later rules are left unconfigured.
     */
    @Throws(UnsupportedOperationException::class)
    private fun applyRules(statusProvider: StatusProvider) {
        statusProvider.rules.forEach { rule ->
            when (rule) {
                is Rule.DateComparisonType -> {
                    parserRepository.configureParser(
                        context = dataCaptureContextRepository.context,
                        parserType = rule.dateComparison.parserOptions.parserType,
                        parserConfig = rule.dateComparison.parserOptions.options
                    )
                }
            }
        }
    }

    /**
     * Each configuration the flow emits yields a new processor. A null configuration yields null,
     * and no rules are applied for it.
     */
    fun getStatusProvider(
        statusModeEnabledMessage: String,
        statusModeDisabledMessage: String
    ): Flow<BarcodeProcessor?> = statusProviderConfigRepository.statusProviderConfig().map { statusProvider ->
        statusProvider?.let { config ->
            runCatching {
                applyRules(config)
            }.onFailure {
                // On failure the context is reset, but the processor below is still built for this
                // configuration.
                dataCaptureContextRepository.reset()
            }
            createStatusListener(config, statusModeEnabledMessage, statusModeDisabledMessage)
        }
    }
}
