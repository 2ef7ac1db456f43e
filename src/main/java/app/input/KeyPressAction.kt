/*
 * Sends a key's text through the API manager, packing the gesture's duration, its start and end
 * points and the touched key's bounds into a PressPosition.
 */
package app.input

import android.graphics.RectF
import co.quavinia.syremex.core.api.PressPosition
import co.quavinia.syremex.core.keyboard.KeyboardController2
import gestures.GestureEvent
import keyboard.KeyboardKeyUtils

internal class KeyPressAction(
    private val keyboard: KeyboardController2,
    private val text: String,
    private val keyInfo: GestureEvent
) : () -> Unit {
    override fun invoke() {
        // When the gesture's start has no key, an empty RectF is passed as the area, so its center
        // and size are all zero.
        keyboard.apiManager.sendCharacter(
            text,
            PressPosition(
                keyInfo.duration,
                keyInfo.start.point,
                keyInfo.end().point,
                keyInfo.start.key?.let { KeyboardKeyUtils.keyBounds(it) } ?: RectF()
            )
        )
    }
}
