/*
 * Holds one recorded keyboard input event, with its gesture type, touched points, keys and text.
 * From these it derives start and end locations, offsets from a reference key centre, and per-type
 * key codes. The positions list must be non-empty, since every location getter reads its first or
 * last element.
 */
package co.quavinia.syremex.core.testframework.models

import android.graphics.Point
import androidx.annotation.Keep
import co.quavinia.syremex.core.testframework.CoreTestFramework

@Keep
data class DataTrackModel(
    val timestamp: Long = System.currentTimeMillis(),
    val type: DataTrackType,
    val positions: List<Point>,
    val keys: List<CoreTestFramework.Key>,
    val content: String,
    val screenCenterKeys: List<Point> = emptyList()

) {

    companion object {
        const val UNKNOWN_KEY_CODE = 0
        const val EMOJI_KEY_TYPE = "eksw"
        const val EMOJI_KEY_CODE = 900
    }

    @Keep
    enum class DataTrackType {
        Tap,
        Swipe,
        HoldAndDrag,
        Emoji,
        Prediction;
    }

    val endLocation get() = DataCaptureModel.Location(last.x, last.y)
    val last get() = positions.last()
    val location get() = DataCaptureModel.Location(position.x, position.y)
    val offsetEndX get() = endLocation.x - screenCenterKey.x
    val offsetEndY get() = -(endLocation.y - screenCenterKey.y)
    val offsetX get() = location.x - screenCenterKey.x
    /**
     * Y is negated so that upward counts as positive: a touch at y 400 with a centre at y 420
     * gives offsetY 20.
     */
    val offsetY get() = -(location.y - screenCenterKey.y)
    val position get() = positions.first()
    /**
     * Falls back to the first touch point, which makes both start offsets zero when no centre key
     * was given.
     */
    val screenCenterKey get() = screenCenterKeys.firstOrNull() ?: position
    val key get() = keys.first()
    val keyArea
        get() = when (type) {
            DataTrackType.Tap -> keys.map { it.keyArea }
            else -> listOf(UNKNOWN_KEY_CODE)
        }
    /**
     * Only Tap lists each key's code; Emoji yields 900, and every other type yields 0.
     */
    val keyCode
        get() = when (type) {
            DataTrackType.Tap -> keys.map { it.keyCode }
            DataTrackType.Emoji -> listOf(EMOJI_KEY_CODE)
            else -> listOf(UNKNOWN_KEY_CODE)
        }

    val keyType get() = when(type) {
        DataTrackType.Tap -> key.typeCode
        DataTrackType.Emoji -> EMOJI_KEY_TYPE
        else -> null
    }

}
