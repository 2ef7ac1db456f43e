package viewmodel

import io.reactivex.disposables.CompositeDisposable

/**
 * Base of the view models that their screen drives through onResume and onPause: subscriptions
 * added to disposables() while resumed are disposed on pause.
 */
abstract class BaseViewModel {
    private val disposables = CompositeDisposable()

    fun disposables(): CompositeDisposable = disposables

    open fun onResume() {}

    open fun onPause() {
        disposables.clear()
    }
}
