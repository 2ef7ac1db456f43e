package app.configload

import android.content.Context
import android.content.RestrictionsManager
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.navigation.findNavController
import app.user.UserRepository
import com.belritra.keyboardwedge.R
import com.belritra.keyboardwedge.ui.main.MainActivity
import config.service.ConfigService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import start.ConfigServer
import java.util.concurrent.TimeUnit

/** On a managed device without a user, the MDM sign-in screen signs in from the MDM values and goes home. */
@RunWith(RobolectricTestRunner::class)
class MdmSignInTest {

    @Test
    fun theManagedUserAndConfigsAreStored() {
        manage(
            "user_id" to "managed-key",
            "configs" to """[{"name": "Managed project", "enabledDefault": "enabled", "count": {"enabled": true}}]""",
        )
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val koin = GlobalContext.get()
        waitUntil { koin.get<UserRepository>().currentUser != null && activity.findNavController(R.id.nav_host_fragment).currentDestination?.id == R.id.home }
        assertEquals("managed-key", koin.get<UserRepository>().currentUser?.license?.key)
        waitUntil { runBlocking { koin.get<ConfigService>().getConfig() }?.name?.get() == "Managed project" }
    }

    @Test
    fun aServerUrlSignsInToTheProjectItNamesAndTheUserStays() {
        ConfigServer.start()
        manage("server_url" to "wedge-demo")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val users = GlobalContext.get().get<UserRepository>()
        waitUntil { users.currentUser != null && controller.get().findNavController(R.id.nav_host_fragment).currentDestination?.id == R.id.home }
        assertEquals("wedge-demo", users.currentUser?.id)

        // Every resume reads the MDM values again: the server URL still names this user's project.
        controller.pause().resume()
        assertEquals("wedge-demo", users.currentUser?.id)
    }

    @Test
    fun aServerUrlNamingNoProjectShowsTheErrorWithRetry() {
        ConfigServer.start()
        manage("server_url" to "no-such-project")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { activity.findViewById<TextView>(R.id.mdm_error_text)?.isShown == true }
        assertEquals("The request failed. Check your connection.", activity.findViewById<TextView>(R.id.mdm_error_text).text.toString())
        assertTrue(activity.findViewById<View>(R.id.mdm_retry).isShown)
        assertNull(GlobalContext.get().get<UserRepository>().currentUser)
    }

    private fun manage(vararg values: Pair<String, String>) {
        val context = RuntimeEnvironment.getApplication()
        val restrictions = context.getSystemService(Context.RESTRICTIONS_SERVICE) as RestrictionsManager
        shadowOf(restrictions).setApplicationRestrictions(Bundle().apply { values.forEach { (k, v) -> putString(k, v) } })
    }

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < end) {
            if (condition()) return
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        assertTrue("timed out", condition())
    }
}
