/*
 * Ignores the passed Context and always returns the provider captured at construction.
 */
package app.overlay5

import android.content.Context

internal class ContextProviderFunction(private val provider: ContextProvider) : (Context) -> ContextProvider {
    override fun invoke(context: Context): ContextProvider = provider
}
