/*
 * Runs lambdas on the RxJava io scheduler or posts them to the Android main thread. The background
 * helpers return a Disposable that the caller can dispose to drop pending work.
 */
package co.quavinia.syremex.core.common

import androidx.annotation.Keep

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers.io

@Keep
object RxUtils {

    fun rxDoInBackground(op: () -> Unit): Disposable {
        // onErrorComplete swallows any exception that op throws, so a failure in this helper is
        // silent.
        return Completable.fromAction(op)
            .subscribeOn(io())
            .onErrorComplete()
            .subscribe()
    }

    fun rxDoInBackgroundWithResult(
        op: () -> Unit,
        result: () -> Unit,
        error: (Throwable) -> Unit
    ): Disposable {
        // Because observeOn comes before doOnError, result and error both run on the main thread.
        // The empty error consumer stops the error from being treated as undelivered.
        return Single.fromCallable(op)
            .subscribeOn(io())
            .observeOn(mainThread())
            .doOnError { error(it) }
            .subscribe(Consumer { result() }, Consumer<Throwable> { })
    }

    fun rxDoInMain(op: () -> Unit) {
        // The Disposable from scheduleDirect is not kept, so a posted task cannot be cancelled.
        mainThread().scheduleDirect(op)
    }
}
