/*
 * Contract the view binds to: two visibility values, an error string, a sign-in event stream and a
 * reload action.
 */
package app.configload

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import base.BaseViewModel
import io.reactivex.Observable

interface ConfigLoadViewModel : BaseViewModel {
    val contentVisibility: ObservableInt
    val progressVisibility: ObservableInt
    val errorText: ObservableField<String>

    val signInEvent: Observable<Unit>

    fun reload()
}
