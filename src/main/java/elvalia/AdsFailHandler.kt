package elvalia

internal class AdsFailHandler(private val presenter: ElvaLiaPresenter) : (Throwable) -> Unit {

    /**
     * A failed request empties the ad list and reports an error to the bound listener, if there is
     * one.
     */
    override fun invoke(throwable: Throwable) {
        presenter.ads = arrayListOf()
        presenter.listener?.onError()
    }
}
