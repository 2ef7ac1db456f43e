package elvalia

import co.quavinia.syremex.core.apps.defaultapps.elvalia.model.ElvaLiaResponse

internal class AdsFailHandler(private val presenter: ElvaLiaPresenter) : (Throwable) -> Unit {

    /**
     * A failed request takes the error path of a result: the ad list is emptied, the bound
     * listener, if there is one, is told, and the shimmer is hidden.
     */
    override fun invoke(throwable: Throwable) {
        presenter.onAdsResult(ElvaLiaResponse.ElvaLiaError(null, throwable.message))
    }
}
