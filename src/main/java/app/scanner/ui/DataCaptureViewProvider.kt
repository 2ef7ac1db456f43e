/*
 * Owns one lazily built DataCaptureView, stacked with a dim view inside a ZoomTapFrameLayout. It
 * exposes dimming and blurring, zoom events and programmatic zoom. The first access to
 * zoomContainer adds the capture view and the dim view, so it holds the same instances the other
 * methods act on. Launched coroutines run in the injected coroutineContext.
 */
package app.scanner.ui

import android.content.Context
import android.graphics.RenderEffect
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.annotation.RequiresApi
import app.theme.ThemeColors
import com.belritra.datacapture.core.ui.DataCaptureView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import androidx.compose.ui.graphics.toArgb
import kotlin.coroutines.CoroutineContext

class DataCaptureViewProvider(
    override val coroutineContext: CoroutineContext,
    private val dataCaptureViewFactory: DataCaptureViewFactory,
    private val zoomGestureHandler: ZoomGestureHandler,
    private val context: Context
) : CoroutineScope {

    val dataCaptureView: DataCaptureView by lazy { createDataCaptureView() }
    val zoomContainer: ZoomTapFrameLayout by lazy { createZoomContainer() }
    /**
     * Added after the capture view, so it draws on top. It starts fully transparent.
     */
    private val dimView: View by lazy { createDimView() }

    @RequiresApi(Build.VERSION_CODES.S)
    private fun applyBlur(blur: Boolean) {
        val dataCaptureView = dataCaptureView
        val blurEffect = if (blur) {
            RenderEffect.createBlurEffect(100f, 100f, Shader.TileMode.MIRROR)
        } else {
            // A null effect clears any blur set by an earlier call.
            null
        }
        dataCaptureView.setRenderEffect(blurEffect)
    }

    fun setDimAndBlur(dimAndBlur: Boolean) {
        val dimValue = if (dimAndBlur) DIM_OPACITY else 0f
        // Animates alpha rather than setting it: true fades to 0.5, and false fades back to 0.
        dimView.animate().alpha(dimValue)
        // RenderEffect exists only from API 31, so older devices get dimming without blur.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            applyBlur(dimAndBlur)
        }
    }

    fun getZoomFlow(): Flow<Boolean> = zoomGestureHandler.getZoomFlow()

    private fun createTouchEvent(
        now: Long,
        eventTime: Long,
        action: Int
    ) = MotionEvent.obtain(now, eventTime, action, 0f, 0f, 0)

    fun simulateZoomTouch() {
        val now = SystemClock.uptimeMillis()
        val dataCaptureView = dataCaptureView

        // Both events share the down time now, with event times 100 ms and 200 ms later, forming a
        // short down-then-up sequence dispatched straight to the capture view.
        val downEvent = createTouchEvent(now, now + DOWN_EVENT_DELAY, MotionEvent.ACTION_DOWN)
        dataCaptureView.dispatchTouchEvent(downEvent)

        val upEvent = createTouchEvent(now, now + UP_EVENT_DELAY, MotionEvent.ACTION_UP)
        dataCaptureView.dispatchTouchEvent(upEvent)
    }

    fun performZoom() {
        launch {
            // If the view has no zoomGesture, the safe call makes this a no-op.
            dataCaptureView.zoomGesture?.triggerZoomIn()
        }
    }

    private fun createDataCaptureView() = dataCaptureViewFactory
        .createDataCaptureView(context).apply {
            keepScreenOn = true
            // Registers the handler so zoom gestures on this view reach getZoomFlow. If
            // zoomGesture is null, no events ever arrive.
            zoomGesture?.addListener(zoomGestureHandler)
        }

    private fun createDimView(): View =
        View(context).apply {
            background = ColorDrawable(ThemeColors.dimColor().toArgb())
            alpha = 0f
        }

    private fun createZoomContainer(): ZoomTapFrameLayout =
        ZoomTapFrameLayout(context).apply {
            addView(dataCaptureView)
            addView(dimView)
        }

    companion object {
        private const val DIM_OPACITY = 0.5f
        private const val DOWN_EVENT_DELAY = 100L
        private const val UP_EVENT_DELAY = 200L
    }
}
