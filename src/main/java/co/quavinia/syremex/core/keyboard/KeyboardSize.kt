/*
 * Lists the selectable keyboard sizes, each with a stored label, the rowLevel that
 * KeyboardDimensions applies to rows and fonts, and an engine size; several sizes share one engine
 * size.
 */
package co.quavinia.syremex.core.keyboard

import androidx.annotation.Keep
import com.syntellia.syremex.api.FLEnums

@Keep
enum class KeyboardSize(
    val key: String,
    val rowLevel: Float,
    val engineSize: FLEnums.FLKeyboardSize,
) {

    XXL("XXL", -1f, FLEnums.FLKeyboardSize.FLKeyboardSize_LARGE),
    XL("XL", -0.5f, FLEnums.FLKeyboardSize.FLKeyboardSize_LARGE),
    BIG("Big", 0f, FLEnums.FLKeyboardSize.FLKeyboardSize_LARGE),
    MEDIUM_BIG("MediumBig", 0.5f, FLEnums.FLKeyboardSize.FLKeyboardSize_ORIGINAL),
    MEDIUM("Medium", 1f, FLEnums.FLKeyboardSize.FLKeyboardSize_ORIGINAL),
    SMALL("Small", 2f, FLEnums.FLKeyboardSize.FLKeyboardSize_SMALL),
    XS("XS", 2.5f, FLEnums.FLKeyboardSize.FLKeyboardSize_TINY),
    XXS("XXS", 3f, FLEnums.FLKeyboardSize.FLKeyboardSize_TINY);

    @Keep
    companion object {

        @JvmStatic
        fun fromLabel(label: String?, default: KeyboardSize) = values().find { it.key == label } ?: default
    }
}
