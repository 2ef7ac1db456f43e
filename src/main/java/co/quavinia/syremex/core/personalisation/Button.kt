package co.quavinia.syremex.core.personalisation

import androidx.annotation.DrawableRes
import androidx.annotation.Keep

/**
 * A host-defined key: it matches the key whose primary label equals label (ignoring case), runs
 * action with that label instead of the normal tap, and may draw image on the keycap.
 */
@Keep
data class Button(
    val label: String,
    val action: (String) -> Unit,
    @DrawableRes val image: Int? = null,
    val scaleMode: ScaleMode = ScaleMode.FIT_CENTER,
) {
    @Keep
    enum class ScaleMode {
        CENTER_CROP,
        FIT_CENTER,
    }
}
