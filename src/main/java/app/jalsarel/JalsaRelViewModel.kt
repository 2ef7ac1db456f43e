/*
 * Restores the input mode from saved state. When its lifecycle owner is created, it passes that
 * mode to the session-finishing use case. In deep-link list mode it then parses the saved deep
 * link and hands the result to the search use case. Item checks go to the injected CheckItems.
 */
package app.jalsarel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.belritra.jalsarel.main.domain.JalsaRelInputMode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import search.CheckItems
import search.SearchAndFindUseCase
import session.FinishSessionUseCase

class JalsaRelViewModel(
    private val jalsaRelInputParser: DeepLinkParser,
    private val jalsaRelUseCase: SearchAndFindUseCase,
    private val finishSessionUseCase: FinishSessionUseCase,
    jalsaRelCheckItems: CheckItems,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel(), DefaultLifecycleObserver, CheckItems by jalsaRelCheckItems {
    /**
     * Null when saved state has no findInputMode entry; onCreate passes that null on.
     */
    private val inputMode =
        MutableStateFlow(savedStateHandle.get<JalsaRelInputMode>("findInputMode"))
    val inputModeFlow = inputMode.asStateFlow()

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Runs for every mode, before any deep link is handled.
        finishSessionUseCase.setInputMode(inputModeFlow.value)
        if (inputModeFlow.value == JalsaRelInputMode.DEEP_LINK_LIST) {
            // With no findDeepLink entry, nothing is handled.
            savedStateHandle.get<String>("findDeepLink")?.let {
                jalsaRelUseCase.handleDeepLink(jalsaRelInputParser.parse(it))
            }
        }
    }

    companion object
}
