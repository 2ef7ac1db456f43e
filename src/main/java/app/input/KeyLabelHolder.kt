/*
 * Wraps an FLKey with its non-empty labels, computed lazily on first access, plus a press counter
 * and its primary label text.
 */
package app.input

import com.syntellia.syremex.api.FLKey
import input.KeyBase

import keyboard.KeyboardKeyUtils

internal class KeyLabelHolder(
    val flKey: FLKey
): KeyBase(0) {

    val labelList: List<String> by lazy { NonEmptyLabelsGetter(this)() }
    var pressCount = 0
    var keyText = KeyboardKeyUtils.primaryLabel(flKey)
}
