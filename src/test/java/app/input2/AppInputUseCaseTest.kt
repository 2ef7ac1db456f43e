package app.input2

import app.mainmessage.MainScreenMessageController
import app.messages2.MessageBus
import app.messages2.MessageKind
import input.AppInputEvent
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Links given to the app: each kind becomes its event, or the message the use case names. */
@RunWith(RobolectricTestRunner::class)
class AppInputUseCaseTest {
    private val bus = MessageBus()
    private var signedIn = true
    private val logins = mutableListOf<String>()
    private val repository = object : AppInputRepository {
        override suspend fun login(loginDeepLink: String): Result<Unit> {
            logins += loginDeepLink
            return Result.success(Unit)
        }

        override fun isLoginAvailable() = signedIn
    }
    private val useCase = AppInputUseCase(MainScreenMessageController(bus), repository)

    @Test
    fun eachLinkKindGivesItsEventOrMessage() = runBlocking {
        val events = mutableListOf<AppInputEvent>()
        val collector = launch(start = CoroutineStart.UNDISPATCHED) { useCase.getUiActions.toList(events) }
        suspend fun open(link: String, resolved: Result<String?> = Result.success(null)) {
            useCase.onDeepLinkResult(resolved, link)
            yield()
        }

        open("exampleapp://find/list?items=1")
        open("https://web.applink.example/count/list?items=2")
        open("exampleapp://bluetooth/device")
        open("https://web.applink.example/pelnoTo?session=3")
        open("https://short.applink.example/x", Result.success("https://login.applink.example/project"))
        open("https://unknown.example/")
        open("https://short.applink.example/unresolved")
        signedIn = false
        open("exampleapp://count/list?items=4")
        open("exampleapp://find/list?items=5")
        open("anything", Result.failure(IllegalStateException()))
        collector.cancel()

        assertEquals(
            listOf(
                AppInputEvent.FindEvent("exampleapp://find/list?items=1"),
                AppInputEvent.CountEvent("https://web.applink.example/count/list?items=2"),
                AppInputEvent.BluetoothEvent("exampleapp://bluetooth/device"),
                AppInputEvent.ScanEvent("https://web.applink.example/pelnoTo?session=3"),
                AppInputEvent.EmptyEvent,
                AppInputEvent.EmptyEvent,
                AppInputEvent.EmptyEvent,
            ),
            events,
        )
        assertEquals(listOf("https://login.applink.example/project"), logins)
        assertEquals(
            listOf(MessageKind.KindThree, MessageKind.KindFour, MessageKind.KindTwo, MessageKind.KindFive, MessageKind.KindFour),
            bus.messageFlow.take(5).toList(),
        )
    }
}
