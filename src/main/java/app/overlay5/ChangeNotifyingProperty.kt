/*
 * Observable property delegate that notifies SessionController about the receiver only when an
 * assignment actually changes the stored value.
 */
package app.overlay5

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class ChangeNotifyingProperty :
    ObservableProperty<Any?> {
    private val receiver: SessionController

    constructor(
        initialValue: Any?,
        receiver: SessionController
    ) : super(initialValue) {
        this.receiver = receiver
    }

    override fun afterChange(property: KProperty<*>, oldValue: Any?, newValue: Any?) {
        // The comparison uses equals, so assigning an equal value, or null over null, triggers no
        // notification.
        if (newValue != oldValue) {
            SessionController.onValueChanged(receiver)
        }
    }
}
