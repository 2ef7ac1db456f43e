package viewmodel

import io.reactivex.disposables.CompositeDisposable

/** A view model that keeps Rx subscriptions made on resume until the next pause. */
open class BaseViewModel {
    private val disposables = CompositeDisposable()

    protected fun disposables(): CompositeDisposable = disposables

    open fun onResume() = Unit

    open fun onPause() {
        disposables.clear()
    }
}
