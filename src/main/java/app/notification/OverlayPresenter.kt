package app.notification

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.widget.ImageView
import app.floatingbutton.OverlayUseCase
import app.floatingbutton.OverlayVisibility
import app.scan.startScanActivity
import app.scanning.ForegroundAppTracker
import com.belritra.scanning.scan.presentation.MainScanMode
import icons.Icons
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Shows the floating scan button over other apps while the overlay service runs. A tap opens the
 * scanner for the app beneath; a drag moves the button and stores where it was dropped. Positions
 * are the button's centre.
 */
class OverlayPresenter(
    private val context: Context,
    private val windowManager: WindowManager,
    private val overlayUseCase: OverlayUseCase,
    private val foregroundAppTracker: ForegroundAppTracker,
) {
    private lateinit var scope: CoroutineScope
    private var button: View? = null

    private val buttonSize: Int
        get() = (BUTTON_SIZE_DP * context.resources.displayMetrics.density).toInt()

    fun start() {
        scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
            val (x, y) = overlayUseCase.getLastOverlayPosition()
            val params = createLayoutParams(x, y)
            val view = createButton(params)
            windowManager.addView(view, params)
            button = view
            overlayUseCase.visibility.collect { visibility ->
                view.visibility = if (visibility == OverlayVisibility.Visible) View.VISIBLE else View.GONE
            }
        }
    }

    fun stop() {
        scope.cancel()
        button?.let { windowManager.removeView(it) }
        button = null
    }

    private fun createLayoutParams(x: Int, y: Int): WindowManager.LayoutParams {
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            @Suppress("DEPRECATION")
            WindowManager.LayoutParams.TYPE_PHONE
        }
        return WindowManager.LayoutParams(
            buttonSize,
            buttonSize,
            type,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT,
        ).apply {
            gravity = Gravity.TOP or Gravity.START
            this.x = x - buttonSize / 2
            this.y = y - buttonSize / 2
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun createButton(params: WindowManager.LayoutParams): View {
        val gestureDetector = GestureDetector(context, TapCallbackListener {
            // As the scan key's path does, the app in front is recorded as the scans' target first.
            foregroundAppTracker.foregroundApps.value?.let(foregroundAppTracker::updateForegroundApp)
            context.startScanActivity(MainScanMode.SCAN_TO_INTENT)
        })
        val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        var startX = 0
        var startY = 0
        var downX = 0f
        var downY = 0f
        var dragging = false
        return ImageView(context).apply {
            setImageResource(Icons.floatingScanButton)
            setOnTouchListener { view, event ->
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        startX = params.x
                        startY = params.y
                        downX = event.rawX
                        downY = event.rawY
                        dragging = false
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val dx = event.rawX - downX
                        val dy = event.rawY - downY
                        if (dragging || dx * dx + dy * dy > touchSlop * touchSlop) {
                            dragging = true
                            params.x = startX + dx.toInt()
                            params.y = startY + dy.toInt()
                            windowManager.updateViewLayout(view, params)
                        }
                    }

                    MotionEvent.ACTION_UP -> if (dragging) {
                        val x = params.x + buttonSize / 2
                        val y = params.y + buttonSize / 2
                        scope.launch { overlayUseCase.saveOverlayPosition(x, y) }
                    }
                }
                // The detector drops its tap and long press once the touch moves past the slop.
                gestureDetector.onTouchEvent(event)
                true
            }
        }
    }

    companion object {
        private const val BUTTON_SIZE_DP = 56
    }
}
