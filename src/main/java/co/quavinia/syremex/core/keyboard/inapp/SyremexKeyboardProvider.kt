/*
 * Runs an in-app keyboard for an activity and, optionally, one dialog fragment in place of the
 * system soft keyboard. onCreate(activity) builds the activity keyboard view from attributes in an
 * XML resource, and onResume adds a layout listener that registers every EditText found in the
 * window. Registering a field suppresses the system keyboard and installs focus, click and touch
 * listeners that show or hide the matching keyboard view, apply or clear a per-field
 * configuration, and toggle FLAG_SECURE when secureWindowContent is true. Dialog registrations are
 * stored so that rebuilding the activity keyboard can rebuild the dialog keyboard and replay them;
 * dismiss forgets them.
 */
package co.quavinia.syremex.core.keyboard.inapp

import app.keyboard.bridge.EditTextRegistry

import app.keyboard.host.ActivityKeyboardView
import app.keyboard.host.DialogKeyboardView

import res.ExtensionStyles
import res.ExtensionXmls

import android.annotation.SuppressLint
import android.app.Activity
import android.text.InputType
import android.util.Xml
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.EditText

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import co.quavinia.syremex.core.keyboard.KeyboardConfiguration

import java.io.IOException

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

class SyremexKeyboardProvider {

    /**
     * Assigned only in onCreate(activity); any activity show, hide or back-press call made before
     * that throws UninitializedPropertyAccessException.
     */
    private lateinit var keyboardView: ActivityKeyboardView
    /**
     * Null until onCreate(dialogFragment); the dialog paths use safe calls, so they do nothing
     * while it is null.
     */
    private var dialogKeyboardView: DialogKeyboardView? = null
    /**
     * Read once at construction; when it is null, configurations and FLAG_SECURE handling are
     * skipped.
     */
    private val integration = InAppKeyboardSDK.integration
    /**
     * Keyed by view id, so a second EditText with the same id replaces the first entry and is
     * treated by the layout listener as already registered.
     */
    private val editTexts = mutableMapOf<Int, EditText>()
    /**
     * Keeps each dialog field with its configuration so reRegisterDialogIfNeeded can replay the
     * registrations.
     */
    private val dialogEditTextRegistries = mutableMapOf<Int, EditTextRegistry>()

    private var hostActivity: Activity? = null
    private var registeredDialogFragment: DialogFragment? = null
    /**
     * Kept with layoutRootView so the next onResume can remove this listener from the observer it
     * was added to.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var layoutRootView: View? = null

    @Throws(IOException::class, XmlPullParserException::class)
    fun onCreate(activity: Activity) {
        val flags = ActivityKeyboardView.NO_FLAGS
        val parser = activity.resources.getXml(ExtensionXmls.keyboardView)
        // Advance to the root start tag so the attribute set reads its attributes
        while (true) {
            when (parser.next()) {
                // Stops at the first start tag, which is the root element, or at the end of the
                // document; every other event type keeps the loop going.
                XmlPullParser.START_TAG, XmlPullParser.END_DOCUMENT -> break
            }
        }
        val attrs = Xml.asAttributeSet(parser)
        val defStyle = ExtensionStyles.keyboardDefStyle
        keyboardView = ActivityKeyboardView(activity, attrs, defStyle)
        // Closed only after the constructor has read the attributes, since the attribute set reads
        // through this parser.
        parser.close()
        this.hostActivity = activity
        integration?.clearTemporaryConfiguration()
        // The new keyboard view has not seen the old fields; the layout listener registers them
        // again on the next layout pass.
        editTexts.clear()
        // Runs after keyboardView is assigned, because onCreate(dialogFragment) hides the activity
        // keyboard through it.
        reRegisterDialogIfNeeded()
    }

    @Throws(IOException::class, XmlPullParserException::class)
    fun onCreate(fragment: Fragment) {
        onCreate(fragment.requireActivity())
    }

    /**
     * Rebuilds the dialog keyboard and reapplies each stored registration; does nothing when no
     * dialog is registered.
     */
    private fun reRegisterDialogIfNeeded() {
        val dialogFragment = registeredDialogFragment ?: return
        onCreate(dialogFragment)
        if (dialogEditTextRegistries.isEmpty()) return
        // registerEditText writes each entry back under its existing key, so the map size does not
        // change during this loop.
        dialogEditTextRegistries.values.forEach { registry ->
            registerEditText(
                dialog = dialogFragment,
                editText = registry.editText,
                keyboardConfiguration = registry.temporaryConfig
            )
        }
    }

    fun onResume(activity: Activity) {
        val contentView = activity.findViewById<View>(android.R.id.content) ?: return
        // The root of the content view is the window's top-level view, so the scan covers the
        // whole window.
        val rootView = contentView.rootView as ViewGroup
        val observer = rootView.viewTreeObserver
        // Fires on every global layout, so EditTexts added after resume are registered too. Each
        // call replaces the listener added by the previous call.
        layoutListener?.let { previous ->
            layoutRootView?.viewTreeObserver?.removeOnGlobalLayoutListener(previous)
        }
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val contentView = rootView.findViewById<View>(android.R.id.content)
            val actualContentView = contentView.rootView as ViewGroup
            // Walks the full view tree on every layout pass, so the cost grows with the number of
            // views.
            getAllEditTexts(actualContentView).forEach { editText ->
                if (!editTexts.containsKey(editText.id)) {
                    registerEditText(activity, editText)
                }
            }
        }
        layoutListener = listener
        layoutRootView = rootView
        observer.addOnGlobalLayoutListener(listener)
    }

    fun onResume(fragment: Fragment) {
        onResume(fragment.requireActivity())
    }

    @Throws(IOException::class, XmlPullParserException::class)
    fun onCreate(dialogFragment: DialogFragment) {
        this.registeredDialogFragment = dialogFragment
        // Hides the activity keyboard so only the dialog keyboard can be visible once the dialog
        // takes input.
        hostActivity?.let { activity -> hideKeyboard(activity) }
        val flags = DialogKeyboardView.NO_FLAGS
        val parser = dialogFragment.requireActivity().resources.getXml(ExtensionXmls.keyboardView)
        // Advance to the root start tag so the attribute set reads its attributes
        while (true) {
            when (parser.next()) {
                XmlPullParser.START_TAG, XmlPullParser.END_DOCUMENT -> break
            }
        }
        val attrs = Xml.asAttributeSet(parser)
        val context = dialogFragment.requireContext()
        val defStyle = ExtensionStyles.keyboardDefStyle
        // Built with the dialog's context rather than the activity's.
        dialogKeyboardView = DialogKeyboardView(context, attrs, defStyle)
        parser.close()
        integration?.clearTemporaryConfiguration()
    }

    @SuppressLint("ClickableViewAccessibility")
    @JvmOverloads
    fun registerEditText(
        activity: Activity,
        editText: EditText,
        keyboardConfiguration: KeyboardConfiguration? = null
    ) {
        editTexts[editText.id] = editText
        // Stops the system keyboard from appearing when the field gains focus.
        editText.showSoftInputOnFocus = false
        // Fields without a configuration leave the temporary configuration untouched. Example: a
        // field with config A gains focus, so A is applied and the keyboard reset; when it loses
        // focus the keyboard hides, A is cleared and the keyboard is reset again.
        editText.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                keyboardConfiguration?.let { config ->
                    integration?.temporaryConfiguration = config
                    keyboardView.inputSession.resetKeyboard()
                }
                show(activity, view as EditText)
            } else {
                hide(activity, false)
                keyboardConfiguration?.let { config ->
                    integration?.clearTemporaryConfiguration()
                    keyboardView.inputSession.resetKeyboard()
                }
            }
        }
        // A click on an already focused field shows the keyboard again and reports the current
        // selection to the engine unless cursor updates are suppressed.
        editText.setOnClickListener { view ->
            show(activity, view as EditText)
            keyboardView.editText?.let { editText ->
                val inputSession = keyboardView.inputSession
                val selectionStart = editText.selectionStart
                val selectionEnd = editText.selectionEnd
                if (!inputSession.suppressCursorUpdates) {
                    inputSession.keyboardService.serviceController.engineManager.engine.syremexApi
                        ?.cursorSelectionChanged(selectionStart, selectionEnd)
                }
            }
        }
        // Passes the event to the field's own onTouchEvent and returns true, so normal touch
        // handling runs exactly once.
        editText.setOnTouchListener { view, event ->
            (view as EditText).onTouchEvent(event)
            true
        }
        // The OR keeps the existing input type bits and only adds the no-suggestions flag.
        editText.inputType = editText.inputType or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
    }

    @SuppressLint("ClickableViewAccessibility")
    @JvmOverloads
    fun registerEditText(
        dialog: DialogFragment,
        editText: EditText,
        keyboardConfiguration: KeyboardConfiguration? = null
    ) {
        // Stored before the listeners are set, so a later rebuild through onCreate(activity) can
        // replay this registration.
        dialogEditTextRegistries[editText.id] =
            EditTextRegistry(editText, keyboardConfiguration)
        editText.showSoftInputOnFocus = false
        editText.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                keyboardConfiguration?.let { config ->
                    integration?.temporaryConfiguration = config
                    dialogKeyboardView?.inputSession?.resetKeyboard()
                }
                show(dialog, view as EditText)
            } else {
                hide(dialog, false)
                keyboardConfiguration?.let { config ->
                    integration?.clearTemporaryConfiguration()
                    dialogKeyboardView?.inputSession?.resetKeyboard()
                }
                // Clears FLAG_SECURE on the host activity window when secureWindowContent is true.
                if (integration?.secureWindowContent == true) {
                    dialog.activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
                }
            }
        }
        editText.setOnClickListener { view ->
            show(dialog, view as EditText)
            dialogKeyboardView?.let { keyboardView ->
                keyboardView.editText?.let { editText ->
                    val inputSession = keyboardView.inputSession
                    val selectionStart = editText.selectionStart
                    val selectionEnd = editText.selectionEnd
                    if (!inputSession.suppressCursorUpdates) {
                        inputSession.keyboardService.serviceController.engineManager.engine.syremexApi
                            ?.cursorSelectionChanged(selectionStart, selectionEnd)
                    }
                }
            }
        }
        editText.setOnTouchListener { view, event ->
            (view as EditText).onTouchEvent(event)
            true
        }
        editText.inputType = editText.inputType or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
    }

    private fun show(activity: Activity, editText: EditText) {
        if (integration?.secureWindowContent == true) {
            activity.window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
        keyboardView.show(activity, editText)
    }

    /**
     * The flag goes on the dialog's own window; requireDialog throws if the fragment has no
     * dialog.
     */
    private fun show(dialogFragment: DialogFragment, editText: EditText) {
        if (integration?.secureWindowContent == true) {
            dialogFragment.requireDialog().window?.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
        dialogKeyboardView?.show(dialogFragment, editText)
    }

    fun hideKeyboard(activity: Activity) {
        hide(activity, false)
    }

    fun hideKeyboard(dialog: DialogFragment) {
        hide(dialog, false)
    }

    fun hideKeyboard(fragment: Fragment) {
        // Fragments use their host activity's keyboard; requireActivity throws if the fragment is
        // not attached.
        hideKeyboard(fragment.requireActivity())
    }

    @Throws(IOException::class, XmlPullParserException::class)
    fun dismiss() {
        registeredDialogFragment = null
        dialogEditTextRegistries.clear()
        hostActivity?.let { activity -> onCreate(activity) }
    }

    /**
     * With resetKeyboard true, used for back presses, the content height is restored, the view
     * hidden, input finished and the visible flag cleared directly; otherwise the view's own hide
     * is used.
     */
    private fun hide(activity: Activity, resetKeyboard: Boolean) {
        if (integration?.secureWindowContent == true) {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        if (resetKeyboard) {
            keyboardView.restoreContentHeight(activity)
            keyboardView.visibility = View.INVISIBLE
            keyboardView.inputSession.finishInput()
            keyboardView.visible = false
        } else {
            keyboardView.hide(activity)
        }
    }

    private fun hide(dialog: DialogFragment, resetKeyboard: Boolean) {
        if (integration?.secureWindowContent == true) {
            dialog.requireDialog().window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        if (resetKeyboard) {
            dialogKeyboardView?.apply {
                restoreContentHeight(dialog)
                visibility = View.INVISIBLE
                inputSession.finishInput()
                visible = false
            }
        } else {
            dialogKeyboardView?.hide(dialog)
        }
    }

    /**
     * Depth-first search in child order: for LinearLayout[a, FrameLayout[b]] with EditTexts a and
     * b the result is [a, b]. Views that are neither a ViewGroup nor an EditText add nothing.
     */
    private fun getAllEditTexts(rootView: View): List<EditText> {
        val result = mutableListOf<EditText>()
        when (rootView) {
            is ViewGroup -> {
                val childCount = rootView.childCount
                (0 until childCount).forEach { index ->
                    val childView = rootView.getChildAt(index)
                    val grandchildEditTexts = getAllEditTexts(childView)
                    result.addAll(grandchildEditTexts)
                }
            }

            is EditText -> {
                result.add(rootView)
            }
        }
        return result
    }

    /**
     * Returns true when the press was used to hide a visible keyboard; on false the caller handles
     * back itself.
     */
    fun onBackPressed(activity: Activity): Boolean {
        return if (keyboardView.visible) {
            hide(activity, true)
            true
        } else {
            false
        }
    }

    /**
     * Returns false when no dialog keyboard has been created.
     */
    fun onBackPressed(dialog: DialogFragment): Boolean {
        return dialogKeyboardView?.let { keyboardView ->
            if (keyboardView.visible) {
                hide(dialog, true)
                true
            } else {
                false
            }
        } ?: false
    }

    fun onBackPressed(fragment: Fragment): Boolean = onBackPressed(fragment.requireActivity())
}
