/*
 * Wraps an RxJava PublishSubject, so subscribers get only values published after they subscribe.
 */
package co.quavinia.syremex.core.bus

import io.reactivex.disposables.Disposable

import io.reactivex.subjects.PublishSubject

class GenericEventBus<T> {
    /**
     * The lazy delegate creates the subject on its first publish or subscribe.
     */
    val subject: PublishSubject<T> by lazy { PublishSubject.create() }

    // Null values are silently dropped
    fun publish(value: T) {
        value?.let { subject.onNext(it) }
    }

    fun subscribe(consumer: (T) -> Unit): Disposable = subject.subscribe { consumer(it) }
}
