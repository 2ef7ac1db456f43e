/*
 * Declares the operations a test driver uses on an on-screen keyboard: point gestures, taps, key
 * events, waiting for a package, display size and rotation, and pauses.
 */
package co.quavinia.syremex.core.testframework

import android.graphics.Point
import androidx.annotation.Keep

@Keep
interface BaseKeyboardAutomator {
    fun swipe(points: Array<Point>, segmentSteps: Int): Boolean

    fun click(x: Int, y: Int): Boolean

    fun drag(start: Point, end: Point, segmentSteps: Int): Boolean

    fun pressBack(): Boolean

    fun pressKeyCode(keyCode: Int): Boolean

    fun waitForPackage(packageName: String, timeout: Long)

    fun getDisplaySize(): Point

    fun getDisplayRotation(): Int

    fun sleep(amount: Long)
}
