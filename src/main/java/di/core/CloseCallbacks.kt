/*
 * Wraps an optional close callback for values of type T, which is null by default.
 */
package di.core

data class CloseCallbacks<T>(val onClose: ((T) -> Unit)? = null) {
    override fun toString(): String = "Callbacks(onClose=$onClose)"
}
