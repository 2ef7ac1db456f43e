/*
 * Turns scanned barcodes into Android intents and dispatches them as configured by an
 * IntentOutput. After the configured delay, each barcode is sent once per unit of its quantity.
 * Each intent carries the configured action, the optional category and the NEW_TASK flag. In
 * universal mode it also carries extras whose placeholder values are replaced with barcode data.
 * Every intent is logged before it is delivered as an activity, service, foreground service or
 * broadcast.
 */
package app.presentation

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import app.barcode2.BarcodeResult
import app.barcode2.BarcodeWithQuantity
import app.intent.BarcodeLabelTypeMapper
import app.intent.IntentLogger
import app.math.coerceToInt
import com.belritra.configs.IntentDelivery
import com.belritra.configs.IntentExtraMode
import com.belritra.configs.ListMode
import config.section.IntentOutput
import kotlinx.coroutines.delay
import java.io.Serializable

class IntentResultSender(
    private val context: Context,
    private val intentPrinter: IntentLogger,
    private val symbologyMapper: BarcodeLabelTypeMapper
) {

    /**
     * Read fresh on every access; the SDK check and the dispatch clock go through these properties
     * rather than Build and System directly.
     */
    val sdkVersion: Int
        get() = Build.VERSION.SDK_INT

    val currentTimeMillis: Long
        get() = System.currentTimeMillis()

    /**
     * Each extra spec becomes one extra; a later spec with the same name overwrites an earlier
     * one, because putExtra replaces values.
     */
    private fun putIntentExtras(intent: Intent, barcode: BarcodeResult, intentOutput: IntentOutput, unixEpoch: Long) =
        intentOutput.intentExtraSpec.forEach {
            intent.putExtra(it.name, resolveExtraValue(it.value, barcode, unixEpoch))
        }

    private fun buildIntent(barcode: BarcodeResult, intentOutput: IntentOutput, unixEpoch: Long): Intent = Intent(intentOutput.intentAction).apply {
        // NEW_TASK lets startActivity work from a non-activity Context; it is added whatever the
        // delivery mode.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intentOutput.intentCategory?.let(::addCategory)

        // Only UNIVERSAL adds extras; the other modes send just the action and category.
        when (intentOutput.intentExtraMode) {
            IntentExtraMode.UNIVERSAL -> putIntentExtras(this, barcode, intentOutput, unixEpoch)
            IntentExtraMode.DATAWEDGE -> {/* Do nothing */
            }
            IntentExtraMode.BELRITRA -> {/* Do nothing */
            }
            IntentExtraMode.KNOXCAPTURE -> {/* Do nothing */
            }
        }
    }

    private fun sendIntents(barcodes: Collection<BarcodeWithQuantity>, intentOutput: IntentOutput) {
        // One clock reading plus a running count gives every intent of the batch its own time.
        val startTime = currentTimeMillis
        // The counter runs across all barcodes, so with a start time of 1000 and quantities 2 and
        // 1, the dispatch times are 1000, 1001 and 1002.
        var sent = 0
        barcodes.forEach { barcode ->
        val quantity = barcode.quantity.coerceToInt()
        repeat(quantity) {
            val unixEpoch = startTime + sent++
            val intent = buildIntent(barcode.result, intentOutput, unixEpoch)
            intentPrinter.logIntent(intent)

            // Delivery values outside these four send nothing, although the intent has already
            // been logged.
            when (intentOutput.intentDelivery) {
                IntentDelivery.START_ACTIVITY -> context.startActivity(intent)
                IntentDelivery.START_SERVICE -> context.startService(intent)
                IntentDelivery.START_FOREGROUND_SERVICE -> startForegroundOrService(intent)
                IntentDelivery.BROADCAST -> context.sendBroadcast(intent)
                else -> {}
            }
        }
        }
    }

    /**
     * Placeholders must match exactly, including the dollar sign; any other value is sent as a
     * literal string. RAWDATA yields a one-element list holding rawData converted with
     * toByteArray, and DISPATCHTIME is the per-intent time from sendIntents.
     */
    private fun resolveExtraValue(extraSpecValue: String, barcode: BarcodeResult, unixEpoch: Long): Serializable = when (extraSpecValue) {
        "\$RAWDATA" -> arrayListOf(barcode.rawData.toByteArray())
        "\$DATA" -> barcode.barcodeData
        "\$LABELTYPE" -> symbologyMapper.labelType(barcode)
        "\$DISPATCHTIME" -> unixEpoch
        else -> extraSpecValue
    }

    @SuppressLint("NewApi")
    private fun startForegroundOrService(intent: Intent) {
        // startForegroundService exists only from API 26 (O); the lint warning is suppressed
        // because the version check goes through sdkVersion instead of Build.VERSION.SDK_INT
        // directly.
        if (sdkVersion >= Build.VERSION_CODES.O) context.startForegroundService(intent)
        else context.startService(intent)
    }

    suspend fun sendIntent(barcodes: Collection<BarcodeWithQuantity>, intentOutput: IntentOutput) {
        // The delay is applied once per batch, before any intent is sent, and suspends the
        // caller's coroutine.
        delay(intentOutput.intentDelay)
        // Only single-scan emulation is handled; it sends one intent per unit of each barcode's
        // quantity.
        when (intentOutput.listMode) {
            ListMode.EMULATE_SINGLE_SCAN -> sendIntents(barcodes, intentOutput)
        }
    }
}
