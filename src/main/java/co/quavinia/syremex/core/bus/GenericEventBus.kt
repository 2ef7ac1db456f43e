package co.quavinia.syremex.core.bus

import Uc.b_2

class GenericEventBus<T> {
    /**
     * Built on first publish or subscribe, so an untouched bus allocates nothing.
     */
    val subject: b_2<T> by lazy { b_2.A() }

    // Null values are silently dropped
    fun publish(value: T) {
        value?.let { subject.b(it) }
    }

    fun subscribe(consumer: (T) -> Unit): Bc.b_2 = subject.s { consumer(it) }
}
