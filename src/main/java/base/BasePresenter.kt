package base

import io.reactivex.disposables.CompositeDisposable

/** Holds the Rx subscriptions a presenter makes while its screen is resumed and drops them on pause. */
open class BasePresenter : BaseViewModel {
    protected val disposables = CompositeDisposable()

    override fun onResume() = Unit

    override fun onPause() {
        disposables.clear()
    }
}
