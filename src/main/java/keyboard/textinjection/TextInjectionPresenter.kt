/*
 * Drives text injection into the current input connection only while the current package equals
 * the target package. onCreate watches package changes: on a match with no running job it launches
 * one that clears the queue, injects scan results and then resets state; on a mismatch it cancels
 * that job. The operations flow, once the caller collects it, turns each TextInjectionOperation
 * into a call on the InputConnection. A missing connection is reported to the error listener and
 * cancels the running job.
 */
package keyboard.textinjection

import android.os.SystemClock
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.inputmethod.InputConnection
import app.analytics2.ErrorListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import text.injection.ExpressKeyboardUseCase
import text.injection.TextInjectionOperation
import text.injection.TextInjectionUseCase

/**
 * Observes flows on [TextInjectionUseCase] and conditionally acts on the connection from [InputConnectionProvider].
 */
class TextInjectionPresenter(
    private val expressKeyboardUseCase: ExpressKeyboardUseCase,
    private val textInjectionUseCase: TextInjectionUseCase,
    private val crashlyticsExceptionSender: ErrorListener,
    private val coroutineScope: CoroutineScope
) {
    private var injectionJob: Job? = null

    /**
     * Must be set before the presenter asks for a connection; reading it earlier throws.
     */
    lateinit var inputConnectionProvider: InputConnectionProvider

    fun onCreate() {
        expressKeyboardUseCase.currentPackage().onEach {
            // Each emission re-checks the match, and the isInjecting guard keeps a second job from
            // starting while one is still running.
            if (isTargetPackageCurrent()) {
                if (!isInjecting()) injectText()
            } else {
                injectionJob?.cancel()
            }
        }.launchIn(coroutineScope)
    }

    fun observeInjectionAvailable() = textInjectionUseCase.observeBatchEditState()

    /**
     * The handler runs in the caller's collector, so operations are handled only while it
     * collects, and a Delay suspends that collector for its length.
     */
    fun observeOperations() =
        textInjectionUseCase.events
            .onEach { handleTextInjectionOperation(it) }

    private suspend fun handleTextInjectionOperation(operation: TextInjectionOperation) {
        // Operations arriving while another package is current are dropped, not queued.
        if (!isTargetPackageCurrent()) return
        when (operation) {
            is TextInjectionOperation.CommitText -> commitText(operation.text)

            is TextInjectionOperation.Delay -> delay(operation.millis)

            is TextInjectionOperation.SendKeyPress -> sendKeyPress(operation.keyCode)

            is TextInjectionOperation.PerformEditorAction ->
                performEditorAction(operation.action)

            TextInjectionOperation.BeginBatch -> beginBatchEdit()
            TextInjectionOperation.EndBatch -> endBatchEdit()
        }
    }

    private fun beginBatchEdit() {
        getConnection()?.beginBatchEdit()
    }

    private fun endBatchEdit() {
        getConnection()?.endBatchEdit()
    }

    private fun sendKeyPress(keyCode: Int) {
        getConnection()?.run {
            // DOWN takes the time read before UP's read, so UP's timestamp is never earlier than
            // DOWN's.
            val eventTimeMs = uptimeMillis
            sendKeyEvent(eventTimeMs, KeyEvent.ACTION_DOWN, keyCode)
            sendKeyEvent(uptimeMillis, KeyEvent.ACTION_UP, keyCode)
        }
    }

    private fun InputConnection.sendKeyEvent(eventTimeMs: Long, action: Int, keyCode: Int) {
        // Down time and event time share one value; repeat count, meta state and scan code are
        // zero, and the flags mark the event as from a soft keyboard.
        sendKeyEvent(
            KeyEvent(
                eventTimeMs,
                eventTimeMs,
                action,
                keyCode,
                0, 0,
                KeyCharacterMap.VIRTUAL_KEYBOARD,
                0,
                KeyEvent.FLAG_SOFT_KEYBOARD or KeyEvent.FLAG_KEEP_TOUCH_MODE
            )
        )
    }

    private fun performEditorAction(action: Int) {
        getConnection()?.performEditorAction(action)
    }

    private fun commitText(text: String) {
        // A newCursorPosition of 1 puts the cursor just after the committed text.
        getConnection()?.commitText(text, 1)
    }

    private fun getConnection(): InputConnection? {
        val inputConnection = inputConnectionProvider.getInputConnection2()
        if (inputConnection == null) {
            // The report carries both package values, and cancelling the job stops further
            // injection; callers then skip their action through the safe call.
            crashlyticsExceptionSender.onError(Throwable(describeConnectionState()))
            injectionJob?.cancel()
        }
        return inputConnection
    }

    private fun injectText() {
        injectionJob = coroutineScope.launch {
            try {
                textInjectionUseCase.clearQueue()
                textInjectionUseCase.injectScanResults()
            } finally {
                // finally also runs on exception or cancellation, so state is reset even when a
                // package change or missing connection cancels the job.
                textInjectionUseCase.resetState()
            }
        }
    }

    private fun isTargetPackageCurrent(): Boolean =
        expressKeyboardUseCase.currentPackage().value == expressKeyboardUseCase.targetPackage().value

    /**
     * False when no job was ever started or the job has completed; true while it runs or is still
     * finishing after cancel.
     */
    fun isInjecting() = injectionJob?.isCompleted == false

    fun describeConnectionState(): String {
        return "activeInputConnection null" +
                " targetPackage: ${expressKeyboardUseCase.targetPackage().value}" +
                " currentPackage: ${expressKeyboardUseCase.currentPackage().value}"
    }

    val uptimeMillis: Long get() = SystemClock.uptimeMillis()
}
