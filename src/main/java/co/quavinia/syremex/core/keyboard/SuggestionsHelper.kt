/*
 * Forwards next and previous suggestion requests through the current AppListener's API chain; any
 * null link makes the call do nothing.
 */
package co.quavinia.syremex.core.keyboard

import androidx.annotation.Keep

@Keep
object SuggestionsHelper {

    internal val controller: AppListener?
        get() = AppListener.instance

    @Keep
    fun nextSuggestion() {
        controller?.apiManager?.wrapper?.syremexApi?.nextSuggestion()
    }

    @Keep
    fun previousSuggestion() {
        controller?.apiManager?.wrapper?.syremexApi?.previousSuggestion()
    }
}
