package suggestions

import app.syremex.engine.SyremexServicesEngine

/**
 * Lazily resolves the engine through the owner's provider when first requested.
 */
class ApiManagerProviderLambda(private val owner: SuggestionsController) : Function0<SyremexServicesEngine> {
    override fun invoke(): SyremexServicesEngine {
        // The cast throws if the provider returns anything other than a SyremexServicesEngine.
        return owner.apiManagerProvider.get()
    }
}
