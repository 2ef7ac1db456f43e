package app.events

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.subjects.PublishSubject

/** An Observable of one-off events that its owner emits; subscribers get only later events. */
class EventSubject<T : Any> private constructor(private val subject: PublishSubject<T>) : Observable<T>() {

    fun emit(value: T) = subject.onNext(value)

    override fun subscribeActual(observer: Observer<in T>) = subject.subscribe(observer)

    companion object {
        fun <T : Any> create(): EventSubject<T> = EventSubject(PublishSubject.create())
    }
}
