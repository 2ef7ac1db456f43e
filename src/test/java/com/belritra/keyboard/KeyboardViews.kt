package com.belritra.keyboard

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import org.robolectric.shadows.ShadowLooper

/** The keyboard's views of [type], found in the input view as drawn. */
fun <T : View> KeyboardHost.views(type: Class<T>): List<T> {
    fun find(view: View): List<T> =
        listOfNotNull(type.takeIf { it.isInstance(view) }?.cast(view)) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { find(group.getChildAt(it)) } } ?: emptyList())
    layOut()
    return find(view)
}

/** Whether [view] and every view above it in the keyboard are visible. */
fun visible(view: View): Boolean = view.visibility == View.VISIBLE && (view.parent as? View)?.let(::visible) ?: true

/** A finger put down on [view] at ([x], [y]) and lifted there. */
fun press(view: View, x: Float, y: Float) {
    val down = android.os.SystemClock.uptimeMillis()
    view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
    view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
    ShadowLooper.idleMainLooper()
}
