package appupdate

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.appupdate.UpdateAvailabilityReader
import app.platform.AppUpdateChecker
import app.user.MinimumSupportedVersion
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import home.HomeFixture
import home.HomeFixture.idle
import home.HomeFixture.shows
import home.HomeFixture.signIn
import home.HomeFixture.startHome
import home.HomeFixture.waitToShow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The app-update gate the home screen holds, for a project that needs a newer app (this one is 3.3.0). */
@RunWith(RobolectricTestRunner::class)
class AppUpdateGateTest {
    private val later = "2999-01-01"
    private val passed = "2000-01-01"

    /** Play's own fake store, offering an update, in place of the Play Store app (Robolectric has none). */
    private fun playOffersUpdate() {
        val store = FakeAppUpdateManager(HomeFixture.app).apply { setUpdateAvailable(2) }
        loadKoinModules(module { single<UpdateAvailabilityReader> { AppUpdateChecker(store) } })
    }

    private fun gate(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog
    private val AlertDialog.title get() = findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString()
    private fun AlertDialog.button(which: Int) = getButton(which).takeIf { it.visibility == View.VISIBLE }?.text?.toString()

    @Test
    fun optionalUpdateOpensTheStore() {
        playOffersUpdate()
        signIn(minimumVersion = MinimumSupportedVersion("3.4.0", later, "new scan settings"))
        val home = startHome()
        // A rotation closes the old screen's dialog, and the new screen shows the prompt again.
        val first = gate()
        home.recreate()
        idle()
        assertFalse(first.isShowing)
        val activity = home.get()

        val gate = gate()
        assertTrue(gate.isShowing)
        assertEquals("Update the app", gate.title)
        assertEquals("Update", gate.button(DialogInterface.BUTTON_POSITIVE))
        assertEquals("Later", gate.button(DialogInterface.BUTTON_NEGATIVE))
        activity.waitToShow("Update available")

        gate.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/apps/details?id=${activity.packageName}", store.dataString)
    }

    @Test
    fun anUpdatePastItsDateIsRequired() {
        playOffersUpdate()
        signIn(minimumVersion = MinimumSupportedVersion("3.3.1", passed, ""))
        startHome()
        assertEquals("Update the app", gate().title)
        assertEquals(null, gate().button(DialogInterface.BUTTON_NEGATIVE))
    }

    @Test
    fun withoutPlayTheAdminMustUpdate() {
        // Robolectric has no Play Store: the store cannot say, so only the admin can update.
        signIn(minimumVersion = MinimumSupportedVersion("4.0.0", passed, ""))
        val activity = startHome().get()
        idle(3_000)
        val gate = gate()
        assertEquals("Update needed", gate.title)
        assertEquals("Close app", gate.button(DialogInterface.BUTTON_POSITIVE))
        gate.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anAppAtTheMinimumVersionIsNotStopped() {
        playOffersUpdate()
        signIn(minimumVersion = MinimumSupportedVersion("3.3.0", passed, ""))
        val activity = startHome().get()
        activity.waitToShow("Enable keyboard")
        assertEquals(null, ShadowDialog.getLatestDialog())
        assertFalse(activity.shows("Update available"))
    }
}
