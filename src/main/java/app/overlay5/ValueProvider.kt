/*
 * Wraps a fixed ProvidedValue as a no-argument function that returns it on every call.
 */
package app.overlay5

import model.ProvidedValue

class ValueProvider(private val value: ProvidedValue) : () -> ProvidedValue {
    override fun invoke(): ProvidedValue = value
}
