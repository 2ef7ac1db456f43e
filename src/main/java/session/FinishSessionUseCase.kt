package session

import com.belritra.jalsarel.main.domain.JalsaRelInputMode
import finish.FinishAction
import itemsfound.ItemsFoundRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import sessionscope.ScopedSession

/**
 * Starts and ends find sessions. A session starts with its input mode and an empty list; finishing
 * forgets the list and what was found, and tells the find screen to return to the root.
 */
class FinishSessionUseCase(
    private val session: ScopedSession,
    private val itemsFoundRepository: ItemsFoundRepository,
) {
    var inputMode: JalsaRelInputMode? = null
        private set

    private val results = MutableSharedFlow<FinishAction>(extraBufferCapacity = 1)

    fun setInputMode(mode: JalsaRelInputMode?) {
        inputMode = mode
        session.clear()
        itemsFoundRepository.clear()
    }

    fun observeResults(): Flow<FinishAction> = results.asSharedFlow()

    /** The session ends at once when nothing on the list is still missing. */
    fun shouldFinish(): Boolean {
        val found = itemsFoundRepository.observeItems().value
        return session.state.value.items.all { it in found }
    }

    fun finish() {
        session.clear()
        itemsFoundRepository.clear()
        results.tryEmit(FinishAction.PopToRoot)
    }
}
