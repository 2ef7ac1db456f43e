package scan.signin

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import base.SettingsEvent
import yc.n_2

/**
 * Bindings for the sign-in screen; the Int fields hold View visibility constants such as VISIBLE
 * and GONE.
 */
interface SignInViewModelContract : SettingsEvent {

    val uuid: ObservableField<String>

    val progressVisibility: ObservableInt

    val errorMessage: ObservableField<String>

    val errorVisibility: ObservableInt

    val buttonVisibility: ObservableInt

    val signUpEvent: n_2<Unit>

    val signInEvent: n_2<Unit>

    fun showErrorMessage()

    fun signInWithDefaultUrl()

    fun clear()
}
