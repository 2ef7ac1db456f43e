/*
 * Sound choice per keyboard event as nullable Ints, all defaulting to null. SoundMode.Resources
 * pairs a set with a volume.
 */
package co.quavinia.syremex.core.feedback

import androidx.annotation.Keep

@Keep
data class ResourceSoundSet(
    val tap: Int? = null,
    val hold: Int? = null,
    val spacebar: Int? = null,
    val backspace: Int? = null,
    val modifier: Int? = null,
    val swipeHorizontal: Int? = null,
    val swipeVertical: Int? = null,
    val topBarOpen: Int? = null,
    val topBarClose: Int? = null
)
