package app.databinding

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.Observable
import com.belritra.keyboardwedge.R
import scan.signin.SignInViewModelContract

/**
 * The binding of res/layout/fragment_sign_in.xml, written out as data binding would generate it:
 * the view model's fields are shown in the views (always on the main thread, as data binding
 * rebinds), the typed code goes to its uuid and the error button asks it to show the error.
 */
class FragmentSignInBinding private constructor(
    val root: View,
    val editor: EditText,
    private val progress: View,
    private val errorButton: Button,
    private val errorText: TextView,
) {
    private val mainHandler = Handler(Looper.getMainLooper())

    private val rebind = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) = requestRebind()
    }

    var viewModel: SignInViewModelContract? = null
        set(value) {
            field?.let { old -> fieldsOf(old).forEach { it.removeOnPropertyChangedCallback(rebind) } }
            field = value
            value?.let { vm -> fieldsOf(vm).forEach { it.addOnPropertyChangedCallback(rebind) } }
            requestRebind()
        }

    init {
        editor.doAfterTextChanged { text ->
            viewModel?.uuid?.takeIf { it.get().orEmpty() != text.toString() }?.set(text.toString())
        }
        errorButton.setOnClickListener { viewModel?.showErrorMessage() }
    }

    private fun fieldsOf(vm: SignInViewModelContract): List<Observable> =
        listOf(vm.uuid, vm.progressVisibility, vm.errorMessage, vm.errorVisibility, vm.buttonVisibility)

    private fun requestRebind() {
        if (Looper.myLooper() == Looper.getMainLooper()) executePendingBindings() else mainHandler.post(::executePendingBindings)
    }

    fun executePendingBindings() {
        val vm = viewModel ?: return
        val uuid = vm.uuid.get().orEmpty()
        if (editor.text.toString() != uuid) editor.setText(uuid)
        progress.visibility = vm.progressVisibility.get()
        errorButton.visibility = vm.buttonVisibility.get()
        errorText.visibility = vm.errorVisibility.get()
        errorText.text = vm.errorMessage.get()
    }

    companion object {
        fun inflate(inflater: LayoutInflater): FragmentSignInBinding {
            val root = inflater.inflate(R.layout.fragment_sign_in, null, false)
            return FragmentSignInBinding(
                root,
                root.findViewById(R.id.sign_in_editor),
                root.findViewById(R.id.sign_in_progress),
                root.findViewById(R.id.sign_in_error_button),
                root.findViewById(R.id.sign_in_error),
            )
        }
    }
}
