/*
 * Either resource-based sounds at a given volume, or the Silent object.
 */
package co.quavinia.syremex.core.feedback

import androidx.annotation.Keep

@Keep
sealed class SoundMode {
    @Keep
    data class Resources(val soundSet: ResourceSoundSet, val volume: Float) : SoundMode()

    @Keep
    object Silent : SoundMode()
}
