/*
 * Reads live keyboard state for tests through KeyboardManager.instance: each key's long-press
 * alternatives, the current predictions with their bounds, and a snapshot of the active layout
 * with its screen bounds and keys. Every accessor returns null when there is no manager instance.
 * The alternates accessor also returns null when there is no keyboard panel. Each getter rebuilds
 * its result on every read, so callers see the state at the time of the call.
 */
package co.quavinia.syremex.core.testframework

import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import androidx.annotation.Keep
import co.quavinia.syremex.core.keyboard.HoldPanelData
import co.quavinia.syremex.core.keyboard.KeyboardManager
import co.quavinia.syremex.core.prediction.model.PredictionModel
import co.quavinia.syremex.core.testframework.CoreTestFramework.Key
import keyboard.isSpecialKey
import keyboard.primaryLabel

@Keep
object TestLayoutHelper {

    /**
     * Maps each panel key id to its hold panel data. Special keys take the magic labels and most
     * other keys their own labels, and the primary label is always added.
     */
    val currentAlternateKeys: Map<Int, HoldPanelData<String>>? get() {
        val controller = controller ?: return null
        val internalController = controller.keyboardController.controller
        val keyboardPanel = internalController.keyboardPanel ?: return null
        val magicLabels: Array<String> = internalController.magicLabelsArray
        val punctuationsOnHold: Array<String>? = internalController.punctuationSymbols
        val maxPopColumns = internalController.maxPopColumns

        val map = keyboardPanel.keys.associate { panelKey ->
            val keyLabels = when {
                panelKey.isSpecialKey -> magicLabels
                // button type 14 takes the hold punctuation symbols when they are set
                panelKey.buttonType == 14 && punctuationsOnHold != null ->
                    punctuationsOnHold
                else -> panelKey.labels
            }
            val position = PointF(panelKey.x, panelKey.y)
            // The set drops duplicates while keeping order: labels ["a", "á"] plus primary "a"
            // give {"a", "á"}.
            val alternatives = (keyLabels.toList() + listOf(panelKey.primaryLabel)).toSet()

            // associate keeps the last entry for each id, so panel keys that share an id collapse
            // into one entry.
            panelKey.id to HoldPanelData(
                hover = position,
                labels = alternatives,
                itemHeight = (panelKey.height),
                itemWidth = keyboardPanel.hoverWidth,
                width = keyboardPanel.width,
                hoverHeight = keyboardPanel.hoverHeight,
                maxColumns = maxPopColumns,
                isMagic = false,
            )
        }

        return map
    }

    val currentPredictions: List<Pair<PredictionModel, Rect>>? get() =
        controller?.extensionManager?.predictionBridge?.engine?.predictionLayout()

    private val controller: KeyboardManager? get() = KeyboardManager.instance

    /**
     * Data returned from layout helper containing
     * information about the current keyboard layout
     *
     * @constructor
     *
     * @property keyboardScreenRect screen bounds of the keyboard
     * @property keyboardLayoutName name of the current keyboard layout
     * @property layoutId id of the current keyboard layout
     * @property keys list of all keys for the current active layout
     */
    @Keep
    data class KeyboardLayout(
        val keyboardScreenRect: Rect,
        val keyboardLayoutName: String?,
        val layoutId: Int,
        val keys: List<Key>,
    )

    /**
     * Get the currently active keyboard layout
     */
    fun getCurrentLayout(): KeyboardLayout? {
        val controller = controller ?: return null
        val activeApiManager = controller.apiManager

        /**
         * Keys for the snapshot come from the API's buttons for the active keyboard id, not from
         * the panel used for alternates.
         */
        val buttons = activeApiManager
            .getKeyboardButtons(activeApiManager.activeKeyboardId)

        val inputView = controller.keyboardController.inputView
        val windowViewDecor = inputView?.binding?.rootView
        /**
         * Bounds are the root view's on-screen origin plus its size: a view at (0, 1200) sized
         * 1080x800 gives Rect(0, 1200, 1080, 2000). With no input view or binding, the bounds are
         * an all-zero Rect.
         */
        val kbdPosition = windowViewDecor?.run {
            val xy = IntArray(2)
            getLocationOnScreen(xy)
            val location = Point(xy[0], xy[1])
            val kbLeft = location.x
            val kbTop = location.y
            val kbRight = kbLeft + width
            val kbBottom = kbTop + height
            Rect(kbLeft, kbTop, kbRight, kbBottom)
        } ?: Rect()

        val syremexApi = activeApiManager.wrapper.syremexApi
        /**
         * A missing API gives an empty name rather than null, even though the field allows null.
         */
        val layoutName = syremexApi?.getCurrentKeyboardLayoutName() ?: ""
        /**
         * The layout id is taken from the first button and is 0 when there are no buttons.
         */
        val layoutId = buttons.firstOrNull()?.keyboardID ?: 0
        val keys = buttons.map {
            // The labels list is the alternatives followed by the primary label; as a list, it
            // keeps duplicates, unlike the set built for hold panels.
            Key(
                x = it.x,
                y = it.y,
                width = it.width,
                height = it.height,
                label = it.primaryLabel,
                labels = (it.labels.toList() + listOf(it.primaryLabel)),
                typeId = it.buttonType,
                layoutId = it.keyboardID,
                id = it.id,
            )
        }
        return KeyboardLayout(
            kbdPosition,
            layoutName,
            layoutId,
            keys,
        )
    }

}
