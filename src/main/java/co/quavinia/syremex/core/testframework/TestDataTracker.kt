/*
 * Records the keyboard actions a test performs, in call order, as DataTrackModel events. Each
 * public method maps one action to a track type, with the keys, screen points and text involved,
 * through the shared add helper. Reset clears the log.
 */
package co.quavinia.syremex.core.testframework

import android.graphics.Point
import androidx.annotation.Keep
import co.quavinia.syremex.core.testframework.CoreTestFramework.Key
import co.quavinia.syremex.core.testframework.models.DataTrackModel
import co.quavinia.syremex.core.testframework.models.DataTrackModel.DataTrackType

@Keep
class TestDataTracker {

    private val eventList = mutableListOf<DataTrackModel>()

    /**
     * Returns the live backing list, so later events and reset change what an earlier caller's
     * reference shows.
     */
    fun getEvents(): List<DataTrackModel> = eventList

    private fun add(
        type: DataTrackType,
        affectedButtons: List<Key>,
        positions: List<Point>,
        content: String,
        screenCenter: List<Point> = emptyList(),
    ) {
        val model = DataTrackModel(
            type = type,
            positions = positions,
            keys = affectedButtons,
            content = content,
            screenCenterKeys = screenCenter,
        )
        eventList.add(model)
    }

    fun reset() = eventList.clear()

    fun tap(position: Point, key: Key) =
        add(DataTrackType.Tap, listOf(key), listOf(position), key.label)

    /**
     * Logged as a Tap, not a drag: both points go into positions, and the screen center is stored
     * separately.
     */
    fun tapDrag(start: Point, end: Point, key: Key, screenCenter: Point) =
        add(DataTrackType.Tap, listOf(key), listOf(start, end), key.label, listOf(screenCenter))

    fun holdAndDrag(positions: List<Point>, key: Key, label: String) =
        add(DataTrackType.HoldAndDrag, listOf(key), positions, label)

    fun swipe(positions: List<Point>, keys: List<Key>, word: String) =
        add(DataTrackType.Swipe, keys, positions, word)

    /**
     * Prediction and emoji events carry no keys, and their positions hold only the single given
     * point.
     */
    fun prediction(position: Point, label: String) =
        add(DataTrackType.Prediction, emptyList(), listOf(position), label)

    fun emoji(position: Point, emoji: String) =
        add(DataTrackType.Emoji, emptyList(), listOf(position), emoji)

}
