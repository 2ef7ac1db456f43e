/*
 * An image button with a transparent, unpadded background that reports press start and end through
 * one callback and clicks through another. The touch handler flips isPressedDown on down and again
 * on up or cancel, calling onPressChanged at each flip. It then passes the event to the base
 * class, whose click handling reaches onViewClicked. Sizes come from lazily computed pixel values
 * shared by all instances.
 */
package app.imagebutton

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView

import com.belritra.datacapture.core.c2_2
import com.belritra.datacapture.core.e1_2

import units.dpToPx
import units.dpToPxFloat

import views.perform

class PressableImageButton : ImageButton {

    companion object {

        const val DEFAULT_FLAGS = 0

        // Button size: the base size plus the image margin on both sides.
        internal val sizeLazy = lazy {
            // The margin is doubled as a float and truncated once, so a fractional pixel margin is
            // not rounded separately for each side.
            32.dpToPx().plus((marginLazy.value * 2).toInt())
        }

        private val marginLazy = lazy {
            4.0f.dpToPxFloat()
        }
    }

    @Volatile
    var isPressedDown = false
        private set

    private var onPressChanged: (() -> Unit)? = null
    private var onClick: (() -> Unit)? = null

    constructor(context: Context) : this(context, c2_2.a())

    constructor(context: Context, initialParams: ViewGroup.LayoutParams) : super(context) {

        layoutParams = initialParams
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        background = ColorDrawable(Color.TRANSPARENT)
        setPadding(0, 0, 0, 0)
        // Clicks go through onViewClicked, so a callback set later with setOnClick still applies;
        // with none set, a click does nothing.
        setOnClickListener(::onViewClicked)
    }

    private fun onViewClicked(view: View) {

        val clickCallback = onClick
        if (clickCallback != null) {
            clickCallback.invoke()
        }
    }

    fun setShown(isShown: Boolean) {

        perform {
            visibility = if (isShown) View.VISIBLE else View.GONE
        }
    }

    fun setOnPressChanged(callback: () -> Unit) {

        onPressChanged = callback
    }

    fun setOnClick(callback: () -> Unit) {

        onClick = callback
    }

    fun setBitmap(bitmap: Bitmap?) {

        perform {
            if (bitmap != null) {
                setImageDrawable(e1_2(bitmap, marginLazy.value, 1073741824))
            } else {
                // A null bitmap clears the previous image instead of keeping it.
                setImageDrawable(null)
            }
        }
    }

    // Notifies onPressChanged when a touch starts and again when it ends or is cancelled.
    override fun onTouchEvent(event: MotionEvent): Boolean {

        // The guard keeps a repeated ACTION_DOWN from firing the callback twice. The callback gets
        // no argument, so it must read isPressedDown to tell whether a press started or ended.
        if (event.action == MotionEvent.ACTION_DOWN && !isPressedDown) {

            isPressedDown = true
            val pressCallback = onPressChanged

            if (pressCallback != null) {
                pressCallback.invoke()
            }
        } else {

            val shouldReset =
                event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL

            if (shouldReset && isPressedDown) {

                isPressedDown = false
                val pressCallback = onPressChanged

                if (pressCallback != null) {
                    pressCallback.invoke()
                }
            }
        }

        // Passing the event on keeps the base click handling, which is what calls onViewClicked.
        return super.onTouchEvent(event)
    }
}
