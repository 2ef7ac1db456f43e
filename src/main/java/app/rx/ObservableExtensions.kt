package app.rx

import androidx.databinding.Observable.OnPropertyChangedCallback
import androidx.databinding.ObservableBoolean
import io.reactivex.Observable

/** Emits the field's value on each change, until the subscription is disposed. */
fun ObservableBoolean.asObservable(): Observable<Boolean> =
    Observable.create { emitter ->
        val callback = object : OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: androidx.databinding.Observable?, propertyId: Int) {
                emitter.onNext(get())
            }
        }
        addOnPropertyChangedCallback(callback)
        emitter.setCancellable { removeOnPropertyChangedCallback(callback) }
    }
