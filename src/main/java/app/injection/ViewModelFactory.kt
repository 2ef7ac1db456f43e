/*
 * Creates ViewModels by looking up the requested class in an injected map of class to Provider.
 */
package app.injection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

@Suppress("UNCHECKED_CAST")
internal class ViewModelFactory(
    private val viewModels: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Every call asks the provider again, so whether instances are shared depends on how each
        // provider is bound.
        return viewModels[modelClass]?.get() as T
    }
}
