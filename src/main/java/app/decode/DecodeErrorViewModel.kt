/*
 * Turns decode errors into a dialog-visibility flag shared with dismissDialog: each error sets it
 * true, and dismissal sets it false.
 */
package app.decode

import androidx.lifecycle.ViewModel
import app.usecase.DecodeUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onEach

/**
 * ViewModel for managing decoding errors.
 */
internal class DecodeErrorViewModel(
    private val decodeUseCase: DecodeUseCase,
) : ViewModel() {
    private val errorVisibleState = MutableStateFlow(false)
    /**
     * Emits nothing before the first error; after that it follows the flag, so a dismissal holds
     * until the next error arrives.
     */
    val dialogState: Flow<Boolean> = decodeUseCase.decodeErrors()
        .onEach {
            errorVisibleState.value = true
        }.flatMapLatest { errorVisibleState }

    /**
     * Dismiss any visible decoding error dialog.
     */
    fun dismissDialog() {
        errorVisibleState.value = false
    }
}
