package home

import android.content.Intent
import androidx.appcompat.widget.Toolbar
import com.belritra.keyboardwedge.R
import com.belritra.scanning.scan.presentation.MainScanMode
import com.belritra.scanning.scan.presentation.ScanActivity
import home.HomeFixture.idle
import home.HomeFixture.nav
import home.HomeFixture.setKeyboard
import home.HomeFixture.shows
import home.HomeFixture.signIn
import home.HomeFixture.startHome
import home.HomeFixture.tap
import home.HomeFixture.waitToShow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home screen's setup card, its feature entries and its menu. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    private val project = """[{"id":"p1","name":"Warehouse","count":{"enabled":true},"find":{"enabled":true},
        "labelScan":{"enabled":true},"systemScanTriggers":{"floatingButton":{"enabled":true}}}]"""

    @Test
    fun eachEntryLeadsToItsFeature() {
        setKeyboard(enabled = false, default = false)
        signIn(configsJson = project)
        val activity = startHome().get()
        activity.waitToShow("Count inventory")
        // Neither the keyboard nor the floating button is set up: the card offers both.
        assertTrue(activity.shows("Scan into other apps") && activity.shows("Set up") && activity.shows("Enable keyboard"))

        val entries = mapOf(
            "Count inventory" to R.id.inventory_count_screen,
            "Capture labels" to R.id.dorvifen_screen,
            "Barcode Link" to R.id.barcode_link_connect,
            "Create a list and find items" to R.id.create_and_find_screen,
            "Load a list and find items" to R.id.find_instructions_screen,
            "Set up" to R.id.floating_button_setup,
            "Enable keyboard" to R.id.keyboard_dialog,
        )
        for ((entry, destination) in entries) {
            activity.tap(entry)
            assertEquals(entry, destination, activity.nav().currentDestination?.id)
            activity.nav().popBackStack()
            idle()
        }
        activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.overview_menu_action, 0)
        idle()
        assertEquals(R.id.settings_screen, activity.nav().currentDestination?.id)
        activity.onBackPressedDispatcher.onBackPressed()
        idle()

        activity.tap("Scan to a CSV file")
        val scan = shadowOf(activity).nextStartedActivity
        assertEquals(ScanActivity::class.java.name, scan.component?.className)
        assertEquals(MainScanMode.SCAN_TO_CSV, scan.getSerializableExtra("EXTRA_SCANNER_MODE"))
        activity.tap("Sign up for a trial")
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)
        assertEquals(R.id.home, activity.nav().currentDestination?.id)
    }

    @Test
    fun theCardAsksForWhatIsNotSetUpYet() {
        // No floating button in the project, keyboard not enabled: the keyboard card.
        setKeyboard(enabled = false, default = false)
        val activity = startHome().get()
        activity.waitToShow("Enable keyboard")
        assertTrue(activity.shows("Keyboard"))
        assertFalse(activity.shows("Count inventory"))
        // Enabled but not the default keyboard still counts as not set up.
        setKeyboard(enabled = true, default = false)
        idle(2_000)
        assertTrue(activity.shows("Enable keyboard"))
        // Once it is the default keyboard, the card goes away.
        setKeyboard(enabled = true, default = true)
        idle(2_000)
        assertFalse(activity.shows("Enable keyboard"))
    }
}
