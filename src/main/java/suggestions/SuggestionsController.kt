/*
 * Holds the suggestions panel, a pending-fetch flag, a lazily created services engine and ordinal
 * constants for suggestion and dictionary word types.
 */
package suggestions

import app.syremex.engine.SyremexServicesEngine
import co.quavinia.syremex.core.suggestions.SuggestionsPanel
import com.syntellia.syremex.api.FLEnums.FLDictionaryWordType
import com.syntellia.syremex.api.FLEnums.FLSuggestionsType
import javax.inject.Provider

class SuggestionsController(
        val apiManagerProvider: Provider<SyremexServicesEngine>) {

    var suggestionsPanel: SuggestionsPanel? = null
    /**
     * The provider is called once, on the first read of apiManager.value; later reads reuse that
     * engine.
     */
    val apiManager: Lazy<SyremexServicesEngine> = lazy(ApiManagerProviderLambda(this))

    var hasPendingFetch: Boolean = false

    /**
     * These are enum ordinals, so they shift if the enum constants are reordered.
     */
    companion object {
        val PUNCTUATION_TYPE = FLSuggestionsType.FLSuggestionsType_PUNCTUATION.ordinal
        val CLEAR_TYPE = FLSuggestionsType.FLSuggestionsType_CLEAR_SUGGESTIONS.ordinal
        val DAWG_WORD_TYPE = FLDictionaryWordType.FLDictionaryWordType_DAWG.ordinal
    }
}
