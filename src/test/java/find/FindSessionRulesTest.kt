package find

import finish.FinishAction
import itemsfound.ItemsFoundRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import search.CloseScannerUseCase
import search.SearchAndFindUseCase
import session.FinishSessionUseCase
import app.usecases.ItemsUseCase
import sessionscope.ScopedSession
import kotlinx.coroutines.async
import kotlinx.coroutines.CoroutineStart
import com.belritra.jalsarel.main.domain.JalsaRelInputMode

/** The find session's rules: a link's blank entries are no items, finds add up, Done ends at once only when nothing is missing, and finishing forgets the list. */
class FindSessionRulesTest {
    private val session = ScopedSession()
    private val found = ItemsFoundRepository()
    private val finish = FinishSessionUseCase(session, found)
    private val items = ItemsUseCase(session, found)

    @Test
    fun sessionRules() = runBlocking {
        finish.setInputMode(JalsaRelInputMode.DEEP_LINK_LIST)
        SearchAndFindUseCase(session).handleDeepLink(CloseScannerUseCase("Shelf", listOf("A", "", "B", "C")))
        assertEquals(listOf("A", "B", "C"), items.observeItems().first().itemsToFind)

        found.saveItems(listOf("A"))
        found.saveItems(listOf("C", "Z"))
        val split = items.observeItems().first()
        assertEquals(listOf("B") to listOf("A", "C"), split.missingItems to split.foundItems)
        assertFalse(finish.shouldFinish())

        found.saveItems(listOf("B"))
        assertTrue(finish.shouldFinish())
        val result = async(start = CoroutineStart.UNDISPATCHED) { finish.observeResults().first() }
        finish.finish()
        assertEquals(FinishAction.PopToRoot, result.await())
        assertEquals(ItemsUseCase.Items("", emptyList(), emptyList(), emptyList()), items.observeItems().first())
    }
}
