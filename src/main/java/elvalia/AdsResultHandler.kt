/*
 * Passes a fetch result, success or error, straight to the presenter's onAdsResult.
 */
package elvalia

import co.quavinia.syremex.core.apps.defaultapps.elvalia.model.ElvaLiaResponse

internal class AdsResultHandler(private val presenter: ElvaLiaPresenter) :
    (ElvaLiaResponse) -> Unit {

    override fun invoke(response: ElvaLiaResponse) {
        presenter.onAdsResult(response)
    }
}
