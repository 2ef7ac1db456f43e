package signin

import android.content.Intent
import android.net.Uri
import app.user.UserRepository
import com.belritra.keyboardwedge.R
import com.belritra.keyboardwedge.ui.main.MainActivity
import config.service.ConfigService
import home.HomeFixture.shows
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import start.ConfigServer
import java.util.concurrent.TimeUnit

/**
 * The login link: opening the app with a project's sign-in link (inside a dynamic link, the form
 * AppInputUseCase signs in with) downloads that project.
 */
@RunWith(RobolectricTestRunner::class)
class LoginLinkTest {
    @Before
    fun server() {
        ConfigServer.start()
    }

    @Test
    fun aLoginLinkSignsInToItsProject() {
        open("https://short.applink.example/?link=https://login.applink.example/p/wedge-demo")
        val koin = GlobalContext.get()
        waitUntil { koin.get<UserRepository>().currentUser?.id == "wedge-demo" }
        waitUntil { runBlocking { koin.get<ConfigService>().getConfig() }?.name?.get() == "Warehouse demo" }
    }

    @Test
    fun aLinkToAnUnknownProjectShowsTheErrorMessage() {
        val activity = open("https://short.applink.example/?link=https://login.applink.example/p/no-such-project")
        val expected = RuntimeEnvironment.getApplication().getString(R.string.error_message)
        // Signing in puts a new home screen in place of the first one: the message is looked up on the screen shown.
        waitUntil { activity.shows(expected) }
        assertNull(GlobalContext.get().get<UserRepository>().currentUser)
    }

    private fun open(link: String): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()

    private fun waitUntil(condition: () -> Boolean) {
        repeat(200) {
            if (condition()) return
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
        assertTrue("timed out", condition())
    }
}
