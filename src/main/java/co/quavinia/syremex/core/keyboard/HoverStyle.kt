/*
 * Describes the shape of a keyboard hover indicator as one of three kinds: a bar with a fixed
 * width and height, a bar given by width and height factors with optional maximums, or a Custom
 * subclass that does its own drawing. Custom gets its context, Listener, keyboard bounds, theme
 * and typeface from prepareInternal, and isReady stays false until that call. It also tracks the
 * current hover key and hold key. Internal down and up methods set or clear these keys and then
 * call the open hooks that subclasses override.
 */
package co.quavinia.syremex.core.keyboard

import android.content.Context
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Typeface
import androidx.annotation.Keep
import co.quavinia.syremex.core.themes.KeyboardTheme

@Keep
sealed class HoverStyle {
    @Keep
    data class FixedSizeBar(
            val width: Float,
            val height: Float
    ) : HoverStyle()

    /**
     * The maxWidth and maxHeight values are null unless they are given.
     */
    @Keep
    data class FactorSizeBar(
            val widthFactor: Float,
            val heightFactor: Float,
            val maxWidth: Float? = null,
            val maxHeight: Float? = null
    ) : HoverStyle()

    @Keep
    abstract class Custom : HoverStyle() {
        /**
         * An immutable snapshot of one key's geometry and identity, handed to the hover and hold
         * methods.
         */
        @Keep
        data class Key(
                val x: Float,
                val y: Float,
                val width: Float,
                val height: Float,
                val label: String,
                val labels: List<String>,
                val isButton: Boolean,
                val isMagicButton: Boolean,
                val typeId: Int,
                val keyboardId: Int,
                val id: Int
        )

        /**
         * These are calls back into the host, which a Custom subclass reaches through listener
         * after prepareInternal has run.
         */
        @Keep
        interface Listener {
            fun findKeyById(id: Int): Key?
            fun drawText(canvas: Canvas, x: Float, y: Float, label: String, letterColor: Int?)
            fun drawIcon(canvas: Canvas, x: Float, y: Float, label: String, letterColor: Int?)
            fun redraw()
        }

        abstract val willDrawCustomHover: Boolean
        abstract val willDrawCustomHoldPanel: Boolean

        private var internalContext: Context? = null
        val context: Context? get() = internalContext

        private var internalListener: Listener? = null
        val listener: Listener? get() = internalListener

        private var internalKeyboardBounds: RectF? = null
        val keyboardBounds: RectF? get() = internalKeyboardBounds

        private var internalTheme: KeyboardTheme? = null
        val theme: KeyboardTheme? get() = internalTheme

        private var internalTypeface: Typeface? = null
        val typeface: Typeface? get() = internalTypeface


        /**
         * prepareInternal sets the context, listener and bounds together, so a true value means
         * all three are present. The theme and typeface can still be null.
         */
        val isReady: Boolean
            get() = listener != null

        var hoverKey: Key? = null
            private set

        val isHover: Boolean
            get() = hoverKey != null

        /**
         * onHoverEnd fires only when a hover was active, so a repeated up call does nothing.
         */
        internal fun onHoverUpInternal(key: Key) {
            if (hoverKey != null) {
                hoverKey = null
                onHoverEnd()
            }
        }

        open fun onHoverStart() {}

        /**
         * The key is stored before the hook runs, so onHoverStart can read hoverKey. A second down
         * call replaces the key and calls start again without an end.
         */
        internal fun onHoverDownInternal(key: Key) {
            hoverKey = key
            onHoverStart()
        }

        open fun onHoverEnd() {}

        var holdKey: Key? = null
            private set

        val isHold: Boolean
            get() = holdKey != null

        open fun onHoldStart() {}

        /**
         * holdKey is set before onHoldStart, and then the starting position goes to onHoldDrag as
         * a first drag. Its Boolean result is not used here.
         */
        internal fun onHoldDownInternal(key: Key, position: PointF) {
            holdKey = key
            onHoldStart()
            onHoldDrag(position.x, position.y)
        }

        open fun onHoldDrag(x: Float, y: Float): Boolean = true

        open fun onHoldEnd() {}

        open fun onHoldRelease(): String? = null

        /**
         * As with hover, onHoldEnd runs at most once for each hold.
         */
        internal fun onHoldUpInternal() {
            if (holdKey != null) {
                holdKey = null
                onHoldEnd()
            }
        }

        open fun onLayoutUpdated() {}

        open fun onThemeChanged(theme: KeyboardTheme) {}

        open fun onDraw(canvas: Canvas) {}

        open fun isAnimating(key: Key): Boolean = false

        /**
         * The old theme is compared, using equals, before it is overwritten. Passing the same
         * theme twice calls onThemeChanged only the first time, and a null theme clears it with no
         * callback. onLayoutUpdated runs on every call, after the fields are updated.
         */
        internal fun prepareInternal(context: Context,
                                     listener: Listener,
                                     keyboardBounds: RectF,
                                     theme: KeyboardTheme?,
                                     typeface: Typeface?) {
            // Only notify about the theme when it differs from the previous one
            val themeUpdated = theme != internalTheme

            internalContext = context
            internalListener = listener
            internalKeyboardBounds = keyboardBounds
            internalTheme = theme
            internalTypeface = typeface

            if (themeUpdated && theme != null)
                onThemeChanged(theme)

            onLayoutUpdated()
        }
    }
}
