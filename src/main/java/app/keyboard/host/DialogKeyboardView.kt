/*
 * Hosts the in-app keyboard inside a DialogFragment's dialog window, mirroring the activity host.
 * Each show copies the EditText's editor settings into an EditorInfo and opens an input
 * connection. Until the frame is both measured and attached, show rebuilds it: it detaches any old
 * frame, adds this frame with a fresh input view to the dialog, and leaves it invisible.
 * onSizeChanged then reads the keyboard height and screen position, shrinks the dialog content and
 * starts input. hide restores the content height and finishes input. For SyremexDialogFragment
 * hosts, the shrunk and restored view is ExtensionIds.dialogContent rather than
 * android.R.id.content.
 */
package app.keyboard.host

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
import androidx.fragment.app.DialogFragment
import app.keyboard.bridge.InAppKeyboardProvider
import app.keyboard.bridge.SafeInputConnectionHost
import app.keyboard.compat.EditorInfoApi31
import app.keyboard.resources.ExtensionIds
import co.quavinia.syremex.core.bus.events.ActivityEvent
import co.quavinia.syremex.core.keyboard.InputView
import co.quavinia.syremex.core.keyboard.inapp.SyremexDialogFragment

class DialogKeyboardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Set by show; onSizeChanged passes it to adjustContentHeight and uses its dialog to find the
     * content.
     */
    private var hostFragment: DialogFragment? = null
    private var editText: EditText? = null
    private var savedContentHeight: Int? = null
    private var activitySubscribed = false
    var visible = false

    /**
     * Set true once the frame has been added to a dialog window; together with sizeMeasured it
     * lets show skip rebuilding.
     */
    private var attached = false
    private var sizeMeasured = false
    private lateinit var keyboardView: InputView
    /**
     * Placeholder in pixels until onSizeChanged stores the measured height of the keyboard frame.
     */
    private var keyboardHeight = 600
    /**
     * Screen x and y of the keyboard frame, filled in onSizeChanged; it stays at 0,0 before then.
     */
    var keyboardLocation = intArrayOf(0, 0)
    internal val inputSession = InAppKeyboardProvider()

    var currentEditorInfo = EditorInfo()
    private lateinit var inputConnection: InputConnection

    init {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE)
        (windowManager as WindowManager)
    }

    // Shrinks the host content by the keyboard height and remembers the original height.
    private fun adjustContentHeight(fragment: DialogFragment?) {
        // Prevents a second shrink while already shrunk, which would overwrite the original
        // height.
        if (savedContentHeight == null) {
            val contentParentView = fragment?.dialog?.findViewById<View?>(android.R.id.content)
            val contentRootView = contentParentView?.rootView

            val searchViewGroup: ViewGroup?
            val layout = (contentRootView as ViewGroup?)?.getChildAt(0) as ViewGroup?
            if (hostFragment is SyremexDialogFragment) {
                searchViewGroup = layout?.findViewById<ViewGroup>(ExtensionIds.dialogContent)
            } else {
                searchViewGroup = layout?.findViewById<ViewGroup>(android.R.id.content)
            }
            if (searchViewGroup != null) {
                val layoutParams = searchViewGroup.layoutParams
                // layoutParams.height may be MATCH_PARENT (-1) or WRAP_CONTENT (-2), so the larger
                // of it and the laid-out height gives pixels. E.g. MATCH_PARENT, a 1800 px view
                // and a 600 px keyboard set 1200 and save MATCH_PARENT.
                val height = (layoutParams?.height ?: 0).coerceAtLeast(searchViewGroup.height)
                // Saves the raw layoutParams value so restore brings back MATCH_PARENT or
                // WRAP_CONTENT unchanged.
                savedContentHeight = layoutParams?.height ?: height
                layoutParams?.height = height - keyboardHeight
                searchViewGroup.layoutParams = layoutParams
            }
        }
    }

    // Gives the host content back the height saved by adjustContentHeight.
    private fun restoreContentHeight(fragment: DialogFragment?) {
        // Only acts while shown; hide calls this before clearing visible.
        if (visible) {
            val contentParentView = fragment?.dialog?.findViewById<View?>(android.R.id.content)
            val contentRootView = contentParentView?.rootView

            val contentViewGroup: ViewGroup?

            val pararentRootView = contentRootView as ViewGroup?
            val viewGroup = pararentRootView?.getChildAt(0) as ViewGroup?

            if (savedContentHeight != null) {
                // Chooses the same target view adjustContentHeight shrank, keyed on the fragment
                // type.
                if (fragment is SyremexDialogFragment) {
                    contentViewGroup = viewGroup?.findViewById<ViewGroup>(ExtensionIds.dialogContent)
                } else {
                    contentViewGroup = viewGroup?.findViewById<ViewGroup>(android.R.id.content)
                }
                if (contentViewGroup != null) {
                    val layoutParams = contentViewGroup.layoutParams
                    layoutParams?.height = savedContentHeight!!
                    contentViewGroup.layoutParams = layoutParams
                }
                // Cleared even when the view is missing, so a later show can shrink again.
                savedContentHeight = null
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Runs once after a rebuild in show; only after layout does the keyboard frame have a
        // measured height and position.
        if (!sizeMeasured) {
            val keyboardView = this.keyboardView.findViewById<ConstraintLayout>(
                ExtensionIds.keyboardFrame
            )
            keyboardHeight = keyboardView.measuredHeight
            // A fresh array is filled in place by getLocationOnScreen, so any array handed out
            // earlier keeps its old values.
            keyboardLocation = intArrayOf(0, 0)
            keyboardView.getLocationOnScreen(keyboardLocation)
            adjustContentHeight(hostFragment)
            visibility = VISIBLE
            inputSession.startInput(currentEditorInfo, inputConnection)
            sizeMeasured = true
            visible = true
        }
    }

    /**
     * Ignored while visible, so repeated shows neither re-read the field nor shrink twice.
     */
    fun show(fragment: DialogFragment, iEditText: EditText) {
        if (!visible) {
            val outAttrs = EditorInfo()
            iEditText?.let { iEditText ->
                outAttrs.inputType = iEditText.inputType
                outAttrs.imeOptions = iEditText.imeOptions
                outAttrs.actionLabel = iEditText.imeActionLabel
                outAttrs.actionId = iEditText.imeActionId
                outAttrs.extras = iEditText.getInputExtras(false)
                outAttrs.fieldId = iEditText.id
                outAttrs.initialSelEnd = iEditText.selectionEnd
                outAttrs.initialSelStart = iEditText.selectionStart
                // receiveContentMimeTypes exists on API 31 and later only.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    EditorInfoApi31.setContentMimeTypes(outAttrs, iEditText.receiveContentMimeTypes)
                }
                outAttrs.hintLocales = iEditText.imeHintLocales
                outAttrs.privateImeOptions = iEditText.privateImeOptions
                outAttrs.hintText = iEditText.hint
            }
            currentEditorInfo = outAttrs
            editText = iEditText
            // Prefers a SafeInputConnectionHost's own connection over the EditText's standard one.
            inputConnection = if (iEditText is SafeInputConnectionHost) {
                iEditText.getSafeInputConnection(outAttrs)
            } else {
                iEditText.onCreateInputConnection(outAttrs)
            }
            hostFragment = fragment

            val theEditText = iEditText ?: editText

            // On HIDE_TRACKPAD or BACKSPACE, sends the selection of the editText field, read at
            // event time, to the engine unless the session is paused.
            if (!activitySubscribed) inputSession.integration.eventBus.activity.subscribe {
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

            // Set after the subscription line, so every later show skips subscribing.
            activitySubscribed = true

            // Fast path: the frame is already in a window with a known height, so the keyboard can
            // be shown at once.
            if (sizeMeasured && attached) {
                adjustContentHeight(fragment)
                visibility = VISIBLE
                inputSession.startInput(currentEditorInfo, inputConnection)
                visible = true
            } else {
                // Detaches the old frame from its window and drops the old input view before a
                // fresh one is created.
                if (::keyboardView.isInitialized) {
                    (parent as ViewGroup?)?.removeView(this)
                    removeView(keyboardView)
                }

                // Only the width, height and gravity of these params reach addContentView; the
                // window type and flags are not passed on.
                val layoutParams = WindowManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_INPUT_METHOD,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT
                )
                layoutParams.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                val dialogWindow = fragment.requireDialog().window
                dialogWindow?.addContentView(this as View, FrameLayout.LayoutParams(layoutParams.width, layoutParams.height, layoutParams.gravity))

                inputSession.keyboardWindow = fragment.requireDialog().window
                inputSession.keyboardWindow?.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)

                // Built with the dialog's context so the input view is inflated for the dialog
                // window.
                keyboardView = inputSession.integration.serviceController.createInputView(
                    fragment.requireDialog().context
                ).also { inputView ->
                    (inputView.parent as ViewGroup?)?.removeView(inputView)
                    addView(inputView as View)
                }
                // Stays invisible with input finished until onSizeChanged measures the frame and
                // shows it.
                visibility = INVISIBLE
                inputSession.finishInput()
                visible = false
                attached = true
            }
        }
    }

    fun hide(fragment: DialogFragment) {
        if (visible) {
            // Drops the hidden field's editor settings; the next show builds new ones.
            currentEditorInfo = EditorInfo()
            restoreContentHeight(fragment)
            visibility = INVISIBLE
            inputSession.finishInput()
            visible = false
        }
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
