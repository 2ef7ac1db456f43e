/*
 * Defines one testing event that holds a snapshot of the keyboard layout: a keyboard frame that
 * may be null, plus each key's label, integer type and bounds.
 */
package co.quavinia.syremex.core.bus.events

import co.quavinia.syremex.core.testframework.models.DataCaptureModel

sealed class TestingEvent {
    data class LayoutChanged(val layout: SyremexDebugLayoutSDK) : TestingEvent() {
        data class SyremexDebugLayoutSDK(
            val keyboardFrame: DataCaptureModel.Bounds?,
            val layout: List<Key>
        ) {
            data class Key(
                val label: String,
                val type: Int,
                val frame: DataCaptureModel.Bounds
            )
        }
    }
}
