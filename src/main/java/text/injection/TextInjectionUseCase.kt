/*
 * Turns the latest scan results into an ordered stream of text-injection operations for whoever
 * collects events. injectScanResults reads one snapshot of results plus the delay, prefix and
 * suffix settings, then injectParams walks each barcode once per unit of its quantity. For each
 * copy it emits batch markers, delays, text or key presses and a separator onto the shared flow.
 * The flow has no replay and no buffer, so anything emitted while nobody collects is lost, and
 * each emit waits for the subscribers present at that moment.
 */
package text.injection

import app.barcode2.BarcodeWithQuantity
import app.math.coerceToInt
import com.belritra.configs.Config
import com.belritra.configs.InjectionMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import scan.mode.ScanResultStream
import java.math.BigInteger

class TextInjectionUseCase(
    // Source of the scan results that are injected as text
    private val scannerResultRepository: ScanResultStream,
    // Handles data (ex: suffix, prefix, etc.) needed to trigger text injection events
    private val textInjectionRepository: TextInjectionRepository,
) {
    // Emits the text or key events to inject (individual keys, or text to be typed with a keyboard)
    private val mutableEvents = MutableSharedFlow<TextInjectionOperation>(replay = 0)
    val events: Flow<TextInjectionOperation> = mutableEvents

    private suspend fun sendKeyEvent(keyEvent: Int) = mutableEvents.emit(TextInjectionOperation.SendKeyPress(keyEvent))

    /**
     * Does nothing when no delimiter is configured; a delimiter that maps to a key code is sent as
     * a key press, otherwise it is committed as text.
     */
    private suspend fun sendListBuildingSeparator() {
        val listBuildingSeparator = textInjectionRepository.getListBuildingDelimiter() ?: return
        lookupKeyCode(listBuildingSeparator)?.let { sendKeyEvent(it) }
            ?: sendText(listBuildingSeparator)
    }

    private suspend fun sendText(text: String) = mutableEvents.emit(TextInjectionOperation.CommitText(text = text))

    /**
     * Begin and end batch markers are only emitted in the DEFAULT injection mode.
     */
    private suspend fun shouldPerformBatchEdit() = textInjectionRepository.getInjectionMode() == InjectionMode.DEFAULT

    private fun lookupKeyCode(text: String) = textInjectionRepository.getKeyCodes()[text]

    /**
     * Returns the list-building delay, not the repository's character delay; injectScanResults and
     * injectTextCharByCharAsync both use it that way.
     */
    private suspend fun getCharacterDelay() = textInjectionRepository.getListBuildingDelayMillis()

    private suspend fun getPrefix() = textInjectionRepository.getAppendStart()

    private suspend fun getSuffix() = textInjectionRepository.getAppendEnd()

    /**
     * The last item gets the configured append key, and every earlier item gets the list-building
     * delimiter.
     */
    private suspend fun sendSeparator(isLastItemInBatch: Boolean) {
        if (isLastItemInBatch) {
            sendAppendKeyPressAction()
        } else {
            sendListBuildingSeparator()
        }
    }

    suspend fun injectScanResults() {
        // Suspends until the stream has a value and injects only that one snapshot; later
        // emissions are not picked up by this call.
        val scanResults = scannerResultRepository.scanResults.first()

        val initialDelay = textInjectionRepository.getInitialDelay()
        val charDelay = textInjectionRepository.getCharacterDelay()
        // characterDelay comes from the repository's getCharacterDelay, while listBuildingDelay
        // comes from getListBuildingDelayMillis through this helper.
        val interCharacterDelay = getCharacterDelay()
        val prefix = getPrefix()
        val suffix = getSuffix()

        injectParams(InjectionParameters(scanResults, initialDelay, charDelay, interCharacterDelay, prefix, suffix))
    }

    private suspend fun injectParams(params: InjectionParameters) {
        sendDelay(params.initialDelay)

        // The initial delay is still emitted when the result list is null.
        val scanResultList = params.scanResultList ?: return

        for ((scanResultIndex, scanResult) in scanResultList.withIndex()) {
            // Each barcode repeats once per unit of quantity, and a zero quantity emits nothing
            // for it. Example: quantities 2 and 1 give three items, sent as data, delimiter, data,
            // delimiter, data, append key.
            for (quantityIndex in 0 until scanResult.quantity.coerceToInt()) {
                sendBeginBatchAction()

                val isFirstInBatch = scanResultIndex == 0 && quantityIndex == 0
                // Only the final copy of the last barcode counts as last, so the prefix precedes
                // the very first copy and the suffix follows only the very last one.
                val isLastInBatch = scanResultIndex == scanResultList.lastIndex && quantityIndex ==
                        scanResult.quantity.subtract(BigInteger.ONE).coerceToInt()

                if (!isFirstInBatch) {
                    sendDelay(params.listBuildingDelay)
                }

                if (isFirstInBatch && !params.prefix.isNullOrEmpty()) {
                    injectTextAfterDelayIfNeeded(params.prefix)
                    sendDelay(params.characterDelay)
                }

                injectTextAfterDelayIfNeeded(scanResult.result.barcodeData)

                if (isLastInBatch && !params.suffix.isNullOrEmpty()) {
                    sendDelay(params.characterDelay)
                    injectTextAfterDelayIfNeeded(params.suffix)
                }

                sendEndBatchAction()

                // Between consecutive items this yields delay, separator, next begin batch, then
                // delay again.
                sendDelay(params.listBuildingDelay)
                sendSeparator(isLastInBatch)
            }
        }
    }

    private data class InjectionParameters(
        val scanResultList: List<BarcodeWithQuantity>?,
        val initialDelay: Long,
        val characterDelay: Long,
        val listBuildingDelay: Long,
        val prefix: String?,
        val suffix: String?,
    )

    private suspend fun injectTextAfterDelayIfNeeded(text: String) {
        /**
         * Re-reads the character delay from the repository instead of using params; any positive
         * value switches to per-character injection.
         */
        if (textInjectionRepository.getCharacterDelay() > 0L) {
            injectTextCharByCharAsync(text)
        } else {
            sendTextIfPresent(text)
        }
    }

    private suspend fun sendTextIfPresent(text: String?) {
        text?.let { sendText(text) }
    }

    private suspend fun injectTextCharByCharAsync(text: String?) {
        val characterDelay = textInjectionRepository.getCharacterDelay()
        val listBuildingDelay = getCharacterDelay()
        // The character delay goes between characters, never before the first. A character with a
        // mapped key code is sent as a key press with list-building delays on both sides, and any
        // other character is committed alone. Example: "A1" with only "1" mapped gives commit A,
        // delay, list delay, key, list delay.
        text?.forEachIndexed { index, char ->
            if (index != 0) {
                sendDelay(characterDelay)
            }
            lookupKeyCode(char.toString())?.let {
                sendDelay(listBuildingDelay)
                sendKeyEvent(it)
                sendDelay(listBuildingDelay)
            } ?: sendText(char.toString())
        }
    }

    private suspend fun sendAppendKeyPressAction() {
        // With no configured append key, nothing follows the last item.
        val keyPress = textInjectionRepository.getAppendKeyPress() ?: return

        when (keyPress) {
            // A code of -1 from either repository lookup means no code, and the press is skipped.
            Config.KeyPress.ACTION_GO,
            Config.KeyPress.ACTION_DONE,
            Config.KeyPress.ACTION_SEARCH,
            Config.KeyPress.NAV_PREVIOUS,
            Config.KeyPress.NAV_NEXT,
            Config.KeyPress.TAB,
            Config.KeyPress.ACTION_TAB,
                -> textInjectionRepository.getImeActionCode(keyPress).takeIf { it != -1 }?.let { sendEditorAction(it) }

            Config.KeyPress.CARRIAGE_RETURN,
            Config.KeyPress.ENTER,
            Config.KeyPress.NEWLINE,
            Config.KeyPress.TEXT_ENTER,
            Config.KeyPress.TEXT_TAB,
            Config.KeyPress.TAB_CHAR,
                -> textInjectionRepository.getEnterKeyCode(keyPress).takeIf { it != -1 }?.let { sendKeyEvent(it) }
        }
    }

    private suspend fun sendEditorAction(editorAction: Int) =
        mutableEvents.emit(TextInjectionOperation.PerformEditorAction(editorAction))

    private suspend fun sendBeginBatchAction() {
        if (!shouldPerformBatchEdit()) return
        mutableEvents.emit(TextInjectionOperation.BeginBatch)
    }

    private suspend fun sendEndBatchAction() {
        if (!shouldPerformBatchEdit()) return
        mutableEvents.emit(TextInjectionOperation.EndBatch)
    }

    /**
     * Zero or negative delays are dropped rather than emitted.
     */
    private suspend fun sendDelay(delay: Long) {
        if (delay > 0) {
            mutableEvents.emit(TextInjectionOperation.Delay(delay))
        }
    }

    /**
     * Delegates to the repository's enableTextInjection.
     */
    fun clearQueue() = textInjectionRepository.enableTextInjection()

    /**
     * Exposes the repository's enabledState as is.
     */
    fun observeBatchEditState(): Flow<Boolean> = textInjectionRepository.enabledState

    /**
     * Delegates to the repository's disableTextInjection.
     */
    fun resetState() = textInjectionRepository.disableTextInjection()
}
