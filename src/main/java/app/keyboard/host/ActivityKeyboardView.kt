/*
 * Hosts an in-app keyboard inside an activity's own window instead of a system input method. The
 * first show copies the target EditText's editor settings into an EditorInfo, opens an input
 * connection, and adds this frame with the keyboard view to the window content, still invisible.
 * When the frame is first laid out, onSizeChanged reads the keyboard height, shrinks the activity
 * content and starts input. Later shows reuse that height and skip straight to that step. hide
 * restores the saved height, hides the frame and finishes input, with visible and
 * savedContentHeight keeping shrink and restore paired.
 */
package app.keyboard.host

import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.EditText
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.keyboard.bridge.InAppKeyboardProvider
import app.keyboard.bridge.SafeInputConnectionHost
import app.keyboard.compat.EditorInfoApi31
import app.keyboard.resources.ExtensionIds
import co.quavinia.syremex.core.bus.events.ActivityEvent
import co.quavinia.syremex.core.keyboard.InputView

class ActivityKeyboardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Set by show and read by onSizeChanged, which shrinks the content after the first layout.
     */
    private var activity: Activity? = null
    /**
     * Placeholder in pixels until onSizeChanged replaces it with the measured height of the
     * keyboard frame.
     */
    private var keyboardHeight = 600
    private var editText: EditText? = null
    /**
     * Non-null only while the content is shrunk; it holds the original layoutParams height that
     * restore writes back.
     */
    private var savedContentHeight: Int? = null
    /**
     * True from a start of input until the next hide; show and hide both do nothing when it
     * already has the wanted value.
     */
    var visible = false
    /**
     * Stays false until the first onSizeChanged and decides whether show builds the view or only
     * shows it again.
     */
    private var sizeMeasured = false
    private var busSubscribed = false
    /**
     * Assigned on the first show; onSizeChanged dereferences it, so a layout pass before any show
     * would throw.
     */
    private lateinit var keyboardView: InputView
    private val inputSession = InAppKeyboardProvider()

    var currentEditorInfo = EditorInfo()
    private lateinit var inputConnection: InputConnection

    init {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE)
        (windowManager as WindowManager)
    }

    // Shrinks the activity content by the keyboard height and remembers the original height.
    private fun adjustContentHeight(activity: Activity?) {
        // Prevents a second shrink while already shrunk, which would lose the original height.
        if (savedContentHeight == null) {
            // Walks from the content view to the window root, takes its first child and searches
            // it for android.R.id.content; a null at any step leaves the layout unchanged.
            val contentParentView = activity?.findViewById<View?>(android.R.id.content)
            val contentRootView = contentParentView?.rootView

            val searchViewGroup: ViewGroup?
            val layout = (contentRootView as ViewGroup?)?.getChildAt(0) as ViewGroup?
            searchViewGroup = layout?.findViewById<ViewGroup>(android.R.id.content)
            if (searchViewGroup != null) {
                val layoutParams = searchViewGroup.layoutParams
                // layoutParams.height may be MATCH_PARENT (-1) or WRAP_CONTENT (-2), so the larger
                // of it and the laid-out height gives pixels. E.g. a 1800 px view and a 600 px
                // keyboard set 1200 and save MATCH_PARENT.
                val height = (layoutParams?.height ?: 0).coerceAtLeast(searchViewGroup.height)
                // Saves the raw value, possibly MATCH_PARENT, so restore brings back the same
                // sizing mode rather than a fixed pixel height.
                savedContentHeight = layoutParams?.height ?: height
                layoutParams?.height = height - keyboardHeight
                searchViewGroup.layoutParams = layoutParams
            }
        }
    }

    // Gives the activity content back the height saved by adjustContentHeight.
    private fun restoreContentHeight(activity: Activity?) {
        // Only restores while shown; hide calls this before it clears visible.
        if (visible) {
            val contentParentView = activity?.findViewById<View?>(android.R.id.content)
            val contentRootView = contentParentView?.rootView

            val pararentRootView = contentRootView as ViewGroup?
            val viewGroup = pararentRootView?.getChildAt(0) as ViewGroup?

            if (savedContentHeight != null) {
                val contentViewGroup = viewGroup?.findViewById<ViewGroup>(android.R.id.content)
                if (contentViewGroup != null) {
                    val layoutParams = contentViewGroup.layoutParams
                    layoutParams?.height = savedContentHeight!!
                    contentViewGroup.layoutParams = layoutParams
                }
                // Cleared even when the content view is not found, so the next adjustContentHeight
                // shrinks again.
                savedContentHeight = null
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The keyboard frame has a measured height only after this frame is laid out, so the first
        // show defers showing to here, and this runs once.
        if (!sizeMeasured) {
            val keyboardView = this.keyboardView.findViewById<ConstraintLayout>(
                ExtensionIds.keyboardFrame
            )
            keyboardHeight = keyboardView.measuredHeight
            adjustContentHeight(activity)
            visibility = VISIBLE
            inputSession.startInput(currentEditorInfo, inputConnection)
            sizeMeasured = true
            visible = true
        }
    }

    /**
     * Ignored while already visible, so a second show without hide does not re-read the field or
     * shrink again.
     */
    fun show(activity: Activity, originEditText: EditText) {
        if (!visible) {
            val outAttrs = EditorInfo()
            originEditText?.let { iEditText ->
                outAttrs.inputType = iEditText.inputType
                outAttrs.imeOptions = iEditText.imeOptions
                outAttrs.actionLabel = iEditText.imeActionLabel
                outAttrs.actionId = iEditText.imeActionId
                outAttrs.extras = iEditText.getInputExtras(false)
                outAttrs.fieldId = iEditText.id
                outAttrs.initialSelEnd = iEditText.selectionEnd
                outAttrs.initialSelStart = iEditText.selectionStart
                // receiveContentMimeTypes exists on API 31 and later, so older devices skip it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    EditorInfoApi31.setContentMimeTypes(outAttrs, iEditText.receiveContentMimeTypes)
                }
                outAttrs.hintLocales = iEditText.imeHintLocales
                outAttrs.privateImeOptions = iEditText.privateImeOptions
                outAttrs.hintText = iEditText.hint
            }
            currentEditorInfo = outAttrs
            editText = originEditText
            // Prefers the connection a SafeInputConnectionHost supplies over the EditText's
            // standard one.
            inputConnection = if (originEditText is SafeInputConnectionHost) {
                originEditText.getSafeInputConnection(outAttrs)
            } else {
                originEditText.onCreateInputConnection(outAttrs)
            }
            this.activity = activity

            val theEditText = originEditText ?: editText

            // Subscribes once per view; later shows reuse the same subscriber.
            if (!busSubscribed) {
            busSubscribed = true
            // On HIDE_TRACKPAD or BACKSPACE actions, sends the current selection of the editText
            // field to the engine unless the session is paused; it reads the field at event time,
            // so it follows the EditText from the latest show.
            inputSession.integration.eventBus.activity.subscribe {
                when (it) {
                    is ActivityEvent.KeyboardAction -> {
                        if (listOf(
                                ActivityEvent.KeyboardAction.ActionType.HIDE_TRACKPAD,
                                ActivityEvent.KeyboardAction.ActionType.BACKSPACE
                            ).contains(it.type)
                        ) {
                            editText?.apply {
                                val start = selectionStart
                                val end = selectionEnd
                                if (!inputSession.isPaused) {
                                    inputSession.integration.serviceController.keyboard.engine.syremexApi
                                        ?.cursorSelectionChanged(start, end)
                                }
                            }
                        }
                    }
                }
            }
            }

            // First show: attach this frame to the window content, full width and wrap height,
            // pinned to the bottom.
            if (!sizeMeasured) {
                val layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                layoutParams.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                activity.window.addContentView(this as View, layoutParams)

                inputSession.keyboardWindow = activity.window
                inputSession.keyboardWindow?.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)

                // Removes the new input view from any previous parent first, since a view can have
                // only one parent.
                keyboardView = inputSession.integration.serviceController.createInputView(
                    activity
                ).also { inputView ->
                    (inputView.parent as ViewGroup?)?.removeView(inputView)
                    addView(inputView as View)
                }
                // Stays invisible with input finished until onSizeChanged, after layout, measures
                // and shows it.
                visibility = INVISIBLE
                inputSession.finishInput()
                visible = false
            } else {
                // Already measured, so the stored keyboardHeight is reused without waiting for
                // layout.
                adjustContentHeight(activity)
                visibility = VISIBLE
                inputSession.startInput(currentEditorInfo, inputConnection)
                visible = true
            }
        }
    }

    fun hide(activity: Activity) {
        if (visible) {
            // Drops the editor settings of the field being hidden; the next show builds fresh
            // ones.
            currentEditorInfo = EditorInfo()
            restoreContentHeight(activity)
            visibility = INVISIBLE
            inputSession.finishInput()
            visible = false
        }
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
