/*
 * Property delegate that pushes each newly assigned torch state into the owner's torch state
 * holder. It pushes even when the new value equals the old one, but it never pushes the initial
 * value.
 */
package app.overlay5

import app.state.StateManager
import com.belritra.datacapture.core.source.TorchState
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class TorchStateObservable(initialValue: TorchState, private val owner: StateManager) : ObservableProperty<TorchState>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: TorchState, newValue: TorchState) {
        this.owner.getTorchStateHolder().update(newValue)
    }
}
