/*
 * A delegated Int? property that calls watcher.r() after each assignment that changes the value.
 * Assigning an equal value, such as 5 over 5 or null over null, triggers nothing.
 */
package app.overlay5

import com.belritra.datacapture.barcode.internal.module.spark.ui.minipreview.d_2
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ObservedPropertyHandler(
    initial: Int?,
    private val watcher: d_2
) : ObservableProperty<Int?>(initial) {
    override fun afterChange(property: KProperty<*>, oldValue: Int?, newValue: Int?) {
        if (oldValue != newValue) {
            watcher.r()
        }
    }
}
