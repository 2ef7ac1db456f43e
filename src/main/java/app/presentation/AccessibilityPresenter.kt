/*
 * Bridges accessibility service events to the scanning domain. Window events feed the
 * foreground-app tracker, and hardware key events go to the scanner use case tagged with the
 * accessibility source. start() collects two flows in this scope. Each active-scanner emission
 * records the app and opens the scan screen in scan-to-intent mode. Each intent result is handed
 * to IntentResultSender. cancelObservers() cancels both collection jobs; the scope's context is
 * supplied by the caller.
 */
package app.presentation

import android.content.Context
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityWindowInfo
import app.scan.startScanActivity
import app.scanning.ForegroundAppTracker
import app.scanning.IntentResultUseCase
import com.belritra.fenbetec.domain.FenbeTecSource
import com.belritra.scanning.scan.presentation.MainScanMode
import foregroundapp.AppInfo
import fenbetec.FenbeTecUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.coroutines.CoroutineContext

class AccessibilityPresenter(
    private val context: Context,
    private val foregroundAppUseCase: ForegroundAppTracker,
    private val fenbeTecUseCase: FenbeTecUseCase,
    private val intentResultUseCase: IntentResultUseCase,
    private val intentResultSender: IntentResultSender,
    override val coroutineContext: CoroutineContext
) : CoroutineScope {

    /**
     * Handles to the two collection jobs, kept so cancelObservers can stop them; both stay null
     * until start runs.
     */
    private var appJob: Job? = null
    private var intentJob: Job? = null

    private fun startObserving() {
        this.appJob = fenbeTecUseCase.getActiveScanners()
            .onEach(this::launchScanner)
            .launchIn(this)
    }

    private fun observeIntentData() {
        this.intentJob = intentResultUseCase.intentResults
            .onEach { (results, protocol) -> intentResultSender.sendIntent(results, protocol) }
            .launchIn(this)
    }

    /**
     * Passes the window id and the class and package names to the tracker; a missing CharSequence
     * stays null rather than becoming the text "null".
     */
    private fun onWindowStateChanged(event: AccessibilityEvent) = with(foregroundAppUseCase) {
        val windowId = event.windowId
        val className = event.className?.toString()
        val packageName = event.packageName?.toString()
        reportWindowChange(windowId, className, packageName)
    }

    /**
     * Only the first active window is reported; when no window is active, the tracker is not
     * called.
     */
    private fun notifyActiveWindow(windows: List<AccessibilityWindowInfo>) {
        windows.firstOrNull {
            it.isActive
        }?.let {
            foregroundAppUseCase.clearWindow(it.id)
        }
    }

    fun cancelObservers() {
        this.appJob?.cancel()
        this.intentJob?.cancel()
    }

    fun start() {
        startObserving()
        observeIntentData()
    }

    fun reportHardwareKey(keyCode: Int, handled: Boolean) {
        fenbeTecUseCase.logKeyEvent(FenbeTecSource.ACCESSIBILITY, keyCode, handled)
    }

    fun releaseHardwareKey(keyCode: Int) {
        fenbeTecUseCase.logKeyPress(FenbeTecSource.ACCESSIBILITY, keyCode)
    }

    /**
     * Updates the tracker before starting the scan screen, so the tracker already holds this app
     * when that activity starts.
     */
    fun launchScanner(appInfo: AppInfo) {
        foregroundAppUseCase.updateForegroundApp(appInfo)
        context.startScanActivity(MainScanMode.SCAN_TO_INTENT)
    }

    /**
     * Every other event type is ignored.
     */
    fun onAccessibilityEvent(event: AccessibilityEvent, windows: List<AccessibilityWindowInfo>) {
        when (event.eventType) {
            AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED -> onWindowStateChanged(event)
            AccessibilityEvent.TYPE_WINDOWS_CHANGED -> notifyActiveWindow(windows)
        }
    }

    /**
     * Suspends until the use case decides whether this key belongs to the scanner, and returns
     * that decision unchanged.
     */
    suspend fun shouldHandleFenbeTec(keyCode: Int): Boolean =
        fenbeTecUseCase.onFenbeTecPressed(FenbeTecSource.ACCESSIBILITY, keyCode)
}
