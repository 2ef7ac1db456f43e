package com.belritra.keyboard

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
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

/** The keyboard as drawn. */
fun KeyboardHost.picture(): Bitmap {
    layOut()
    return Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
}

/** Where [child] lies in the keyboard's picture. */
fun KeyboardHost.bounds(child: View): Rect = Rect().also { child.getDrawingRect(it); (view as ViewGroup).offsetDescendantRectToMyCoords(child, it) }

/** Whether [child] shows in the keyboard's picture, not covered by one plain colour. */
fun KeyboardHost.seen(child: View): Boolean {
    val picture = picture()
    val area = bounds(child)
    return (area.left until area.right).flatMap { x -> (area.top until area.bottom).map { y -> picture.getPixel(x, y) } }.toSet().size > 1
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
