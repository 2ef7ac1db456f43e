/*
 * Boolean property delegate that notifies the scan state handler only when an assignment actually
 * changes the value.
 */
package app.overlay5

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class SettingChangeObserver(
    initialValue: Boolean,
    private val owner: ScanStateHandler,
) : ObservableProperty<Boolean>(initialValue) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: Boolean,
        newValue: Boolean,
    ) {
        if (oldValue != newValue) {
            owner.onSettingChanged()
        }
    }
}
