/*
 * Returns the same Provider captured at construction on every call.
 */
package app.overlay5

import app.model.Provider

internal class ProviderGetter(private val provider: Provider) : () -> Any {
    override fun invoke(): Any {
        return provider
    }
}
