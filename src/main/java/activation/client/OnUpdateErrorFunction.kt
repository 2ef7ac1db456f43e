/*
 * Wraps ActivationsManager.onUpdateError as a (Throwable) -> Unit function object for callers
 * expecting one.
 */
package activation.client

import co.quavinia.syremex.services.activations.ActivationsManager

class OnUpdateErrorFunction(
    private val manager: ActivationsManager
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = manager.onUpdateError(error)
}
