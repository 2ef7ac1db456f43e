package base

/** A presenter over viewmodel.BaseViewModel: its Rx subscriptions made while resumed are dropped on pause. */
open class BasePresenter : viewmodel.BaseViewModel(), BaseViewModel {
    protected val disposables get() = disposables()
}
