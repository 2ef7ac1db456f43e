package Bd

import Fd.l_2

/**
 * Observable properties can be used to observe property value changes. When creating an instance of
 * the [ObservableProperty], the initial value for the property needs to be provided.
 *
 * Subclasses can use [beforeChange] and [afterChange] in order to implement custom logic when a
 * property is updated.
 *
 * @property value Contains the current value of the property.
 */
abstract class ObservableProperty<V>(
    initialValue: V
    ) : ReadWriteProperty<Any?, V> {

    /**
     * getValue and setValue ignore thisRef, so one instance shared by several owners shares a
     * single value.
     */
    private var value: V = initialValue

    /**
     * The property's [value].
     */
    override fun getValue(thisRef: Any?, property: l_2<*>): V {
        return value
    }

    /**
     * Sets the value to a new value. Calls [beforeChange] before setting the value, if the new
     * value is not valid returns early. Also calls [afterChange] after changing the value.
     */
    override fun setValue(thisRef: Any?, property: l_2<*>, value: V) {
        // Captured before assignment so both hooks receive the previous value.
        val oldValue = this.value
        // A rejected value leaves the stored value unchanged and skips afterChange entirely.
        if (!beforeChange(property, oldValue, value)) {
            return
        }
        this.value = value
        // Runs only after the new value is stored, so reads from here already see it.
        afterChange(property, oldValue, value)
    }

    /**
     * Called before the [value] property for this instance is set. Returns `true` if [newValue] is
     * a valid value for the [value] property, and `false` if the new value is invalid.
     */
    protected open fun beforeChange(property: l_2<*>, oldValue: V, newValue: V): Boolean =
        true

    /**
     * Called after changing the [value] property for this instance.
     */
    protected open fun afterChange(property: l_2<*>, oldValue: V, newValue: V) {}

    override fun toString() = "ObservableProperty(value=$value)"

}
