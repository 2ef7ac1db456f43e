/*
 * Hosts the keyboard's root layout and exposes its child panels through a binding built once
 * inflation finishes. After onFinishInflate has filled binding, callers can pad the keyboard and
 * panel containers for insets, read the content view's window position, and toggle fullScreenMode,
 * which starts a new layout pass. Touch events first pass through TouchInterception, which can
 * take a gesture away from the children. Measuring keeps the parent's AT_MOST height unless
 * full-screen mode is on.
 */
package co.quavinia.syremex.core.keyboard

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import co.quavinia.syremex.core.R
import co.quavinia.syremex.core.emoji.EmojiPanel
import co.quavinia.syremex.core.speech.SpeechPanel
import co.quavinia.syremex.core.suggestions.SuggestionsPanel
import co.quavinia.syremex.core.topbar.TopBarPanel
import co.quavinia.syremex.core.trackpad.TrackPadPanel
import app.input.ViewAnimator
import androidx.viewbinding.ViewBindings
import databinding.KeyboardBinding
import touch.TouchInterception

@Suppress("MemberVisibilityCanBePrivate", "JoinDeclarationAndAssignment")
class InputView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Set only in onFinishInflate; reading it before inflation finishes, for example from
     * applyInsets or location, throws UninitializedPropertyAccessException.
     */
    lateinit var binding: KeyboardBinding

    /**
     * Only a real change stores the value and requests layout, so repeated writes of the same
     * value trigger no extra pass; onMeasure reads the new value on the next pass.
     */
    var fullScreenMode = false
        set(value) {
            if (value != field) {
                field = value
                requestLayout()
            }
        }

    /**
     * Created with the view and never reassigned, so every holder of it sees the same instance for
     * the view's lifetime.
     */
    val gestureTracker = ViewAnimator()

    /**
     * Marks the view as important for accessibility so accessibility services include it rather
     * than skipping it.
     */
    init {
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
    }

    /**
     * Either argument may be null, and each null side counts as 0; sides are summed, so input left
     * 10 plus extra left 4 gives 14, while a null input with extra top 6 gives top 6. Both
     * containers receive the same padding, replacing whatever they had before.
     */
    fun applyInsets(inputInsets: KeyboardInsets?, extraInsets: KeyboardInsets?) {
        val leftInset = (inputInsets?.left ?: 0) + (extraInsets?.left ?: 0)
        val rightInset = (inputInsets?.right ?: 0) + (extraInsets?.right ?: 0)
        val topInset = (inputInsets?.top ?: 0) + (extraInsets?.top ?: 0)
        val bottomInset = (inputInsets?.bottom ?: 0) + (extraInsets?.bottom ?: 0)
        binding.keyboardContainer.setPadding(leftInset, topInset, rightInset, bottomInset)
        binding.panelContainer.setPadding(leftInset, topInset, rightInset, bottomInset)
    }

    /**
     * Reads the content view's position in window coordinates into a fresh two-element array on
     * every access, so the result follows the current layout instead of a cached value.
     */
    val location: Point
        get() {
            val listLocation = IntArray(2)
            binding.content.getLocationInWindow(listLocation)
            return Point(listLocation[0], listLocation[1])
        }

    /**
     * Only the y of that position, recomputed through location on each read.
     */
    val topLocation: Int
        get() = location.y

    /**
     * Builds binding by finding each required child under this view by id. The first missing id
     * throws NullPointerException naming its resource, and a child of the wrong class throws
     * ClassCastException from the cast. Arguments go to KeyboardBinding in its constructor's order
     * with this view as root, so a layout change must update both the lookup and that argument
     * list.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        val view = this as InputView
              var id: Int
              id = R.id.inputKeyboardEmojiHitBox
              val inputKeyboardEmojiHitBox = ViewBindings.findChildViewById<View>(view, id) as ImageView?
        ?: throw NullPointerException("Missing required view with ID: "
                  .plus(resources.getResourceName(id)))

              id = R.id.inputKeyboardEmojiTooltip
              val inputKeyboardEmojiTooltip = ViewBindings.findChildViewById<View>(view, id) as View?
        ?: throw NullPointerException("Missing required view with ID: "
                  .plus(resources.getResourceName(id)))

              id = R.id.inputKeyboardExtensionSlotPlaceholder
              val inputKeyboardExtensionSlotPlaceholder = ViewBindings.findChildViewById<View>(view, id) as ImageView?
        ?: throw NullPointerException("Missing required view with ID: "
                  .plus(resources.getResourceName(id)))

              id = R.id.inputKeyboardHostExtension
              val inputKeyboardHostExtension = ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout?
        ?: throw NullPointerException("Missing required view with ID: "
                  .plus(resources.getResourceName(id)))

              id = R.id.inputKeyboardHostEmoji
              val inputKeyboardHostEmoji = ViewBindings.findChildViewById<View>(view, id) as EmojiPanel?
        ?: throw NullPointerException("Missing required view with ID: "
                  .plus(resources.getResourceName(id)))

              id = R.id.inputKeyboardHostExtensionHeader
              val inputKeyboardHostExtensionHeader = ViewBindings.findChildViewById<View>(view, id) as FrameLayout?
        ?: throw NullPointerException("Missing required view with ID: "
                  .plus(resources.getResourceName(id)))

              id = R.id.inputKeyboardExtensionContainer
              val inputKeyboardExtensionContainer = ViewBindings.findChildViewById<View>(view, id) as FrameLayout?
        ?: throw NullPointerException("Missing required view with ID: "
                  .plus(resources.getResourceName(id)))

              id = R.id.inputKeyboardMainView
              val inputKeyboardMainView = ViewBindings.findChildViewById<View>(view, id) as FrameLayout?
        ?: throw NullPointerException("Missing required view with ID: "
                  .plus(resources.getResourceName(id)))

              id = R.id.keyboardExtensionHeaderExtension
              val keyboardExtensionHeaderExtension = ViewBindings.findChildViewById<View>(view, id) as FrameLayout?
        ?: throw NullPointerException("Missing required view with ID: "
                  .plus(resources.getResourceName(id)))

              id = R.id.inputKeyboardFrame
              val inputKeyboardFrame = ViewBindings.findChildViewById<View>(view, id) as FrameLayout?
        ?: throw NullPointerException("Missing required view with ID: "
                  .plus(resources.getResourceName(id)))

              id = R.id.keyboardHostPanel
              val keyboardHostPanel = ViewBindings.findChildViewById<View>(view, id) as KeyboardPanel?
        ?: throw NullPointerException("Missing required view with ID: "
                  .plus(resources.getResourceName(id)))

              id = R.id.layoutRoot
              val layoutRoot = ViewBindings.findChildViewById<View>(view, id) as View?
        ?: throw NullPointerException("Missing required view with ID: "
                  .plus(resources.getResourceName(id)))

              id = R.id.speechPanel
              val speechPanel = ViewBindings.findChildViewById<View>(view, id) as SpeechPanel?
        ?: throw NullPointerException("Missing required view with ID: "
                  .plus(resources.getResourceName(id)))

              id = R.id.suggestionsPanel
              val suggestionsPanel = ViewBindings.findChildViewById<View>(view, id) as SuggestionsPanel?
        ?: throw NullPointerException("Missing required view with ID: "
                  .plus(resources.getResourceName(id)))

              id = R.id.topBarContentRuler
              val topBarContentRuler = ViewBindings.findChildViewById<View>(view, id) as Guideline?
        ?: throw NullPointerException("Missing required view with ID: "
                  .plus(resources.getResourceName(id)))

              id = R.id.topBarDefaultContent
              val topBarDefaultContent = ViewBindings.findChildViewById<View>(view, id) as FrameLayout?
        ?: throw NullPointerException("Missing required view with ID: "
                  .plus(resources.getResourceName(id)))

              id = R.id.topBarExtensionActionContent
              val topBarExtensionActionContent = ViewBindings.findChildViewById<View>(view, id) as FrameLayout?
        ?: throw NullPointerException("Missing required view with ID: "
                  .plus(resources.getResourceName(id)))

              id = R.id.topBarPanel
              val topBarPanel = ViewBindings.findChildViewById<View>(view, id) as TopBarPanel?
        ?: throw NullPointerException("Missing required view with ID: "
                  .plus(resources.getResourceName(id)))

              id = R.id.trackPadPanel
              val trackPadPanel = ViewBindings.findChildViewById<View>(view, id) as TrackPadPanel?
        ?: throw NullPointerException("Missing required view with ID: "
                  .plus(resources.getResourceName(id)))

              // Assigned last, after every lookup has succeeded, so a failed lookup leaves binding
              // unset rather than partly filled.
              binding = KeyboardBinding(this, inputKeyboardEmojiHitBox, inputKeyboardEmojiTooltip,
          inputKeyboardExtensionSlotPlaceholder, inputKeyboardHostExtension,
          inputKeyboardHostEmoji, inputKeyboardHostExtensionHeader,
          inputKeyboardExtensionContainer, inputKeyboardMainView,
          keyboardExtensionHeaderExtension, inputKeyboardFrame, keyboardHostPanel, layoutRoot,
          speechPanel, suggestionsPanel, topBarContentRuler, topBarDefaultContent,
          topBarExtensionActionContent, topBarPanel, trackPadPanel)
    }

    /**
     * A null event skips the interception check and goes straight to FrameLayout's default;
     * returning true takes the rest of the gesture from the children.
     */
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        if (event != null && TouchInterception.shouldIntercept(this, event)) return true

        return super.onInterceptTouchEvent(event)
    }

    /**
     * Keeps the measured size when [fullScreenMode] is enabled; otherwise, under an AT_MOST
     * height spec, takes the whole available height
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // super runs first so that measuredWidth and measuredHeight hold the size from the
        // children, which the branches below keep or replace.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val width = measuredWidth
        // In full-screen mode the height set by super is kept as it is, and the width is always
        // taken unchanged from super.
        val height = if (fullScreenMode) {
            measuredHeight
        } else if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.AT_MOST) {
            View.MeasureSpec.getSize(heightMeasureSpec)
        } else {
            // EXACTLY and UNSPECIFIED specs leave the dimensions set by super untouched.
            return
        }

        setMeasuredDimension(width, height)
    }
}
