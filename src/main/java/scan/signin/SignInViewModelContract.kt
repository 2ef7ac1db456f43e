/*
 * Defines the data-bound fields and one-shot Unit event streams that a sign-in screen observes,
 * plus the actions it calls; SignInViewModel backs the events with Rx subjects.
 */
package scan.signin

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import base.BaseViewModel
import io.reactivex.Observable

interface SignInViewModelContract : BaseViewModel {

    val uuid: ObservableField<String>

    val progressVisibility: ObservableInt

    val errorMessage: ObservableField<String>

    val errorVisibility: ObservableInt

    val buttonVisibility: ObservableInt

    val signUpEvent: Observable<Unit>

    val signInEvent: Observable<Unit>

    fun showErrorMessage()

    fun signInWithDefaultUrl()

    fun clear()
}
