package bluetooth

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.findNavController
import app.scan.ScanScreenTestBase
import com.belritra.blekeyboardwedgesdk.WedgeManager
import com.belritra.keyboardwedge.R
import com.belritra.keyboardwedge.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import start.ConfigServer

/** A Bluetooth link connects to the wedge (the SDK stand-in) and scanned lists are sent to it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BluetoothWedgeTest : ScanScreenTestBase() {
    private val wedge get() = WedgeManager.getInstance(app)
    private val sentList = """[{"data":"ABC-123","symbology":"CODE128","quantity":1},{"data":"4006381333931","symbology":"EAN13_UPCA","quantity":1}]"""
    private val failureDialog = listOf("Sending failed", "The barcodes could not be sent to the Bluetooth device.", "Send again", "Continue scanning", "End session")

    @Before
    fun grantBluetooth() {
        wedge.sentData.clear()
        ConfigServer.start()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        // The camera sees nothing while the project downloads, then two codes.
        camera(*Array(15) { listOf() }, listOf(ean), listOf(code128))
    }

    /** Opens a wedge's Bluetooth link for [project], as a scanned QR code or a tapped link does. */
    private fun openLink(project: String, running: Boolean = false): MainActivity = link(project).let { if (running) newIntent(it) else open(it) }
        .let { it as MainActivity }.also { screen -> idleUntil { screen.onBluetoothScanner() } }

    private fun link(project: String) =
        Intent(Intent.ACTION_VIEW, Uri.parse("https://web.applink.example/bluetooth?name=Desk1&svcUuid=0000aaaa-0000-1000-8000-00805f9b34fb&projectCode=$project"))
            .setClass(app, MainActivity::class.java)

    private fun MainActivity.onBluetoothScanner() = findNavController(R.id.nav_host_fragment).currentDestination?.id == R.id.bluetooth_scanner

    private fun sent() = wedge.sentData.map { String(it) }

    private fun listShown() = idleUntil { "2" in shown() }.let { shown().contains("2") }

    @Test
    fun linkConnectsAndTheScannedListIsSent() {
        val screen = openLink("wedge-bluetooth")
        assertTrue(screen.onBluetoothScanner())
        assertTrue(listShown())

        tap("Done")
        assertTrue(shown().containsAll(listOf("List sent", "New list", "End session")))
        assertEquals(listOf(sentList), sent())

        // Ending the session lets the wedge go; the next link, given to the running app, connects and opens the scanner again.
        tap("End session")
        idleUntil { !screen.onBluetoothScanner() }
        assertEquals(null, wedge.getConnectedWedge())
        assertTrue(openLink("wedge-bluetooth", running = true).onBluetoothScanner())
    }

    @Test
    fun failedSendsOfferResendResumeAndExitAndAProjectWithoutBluetoothSaysSo() {
        val noBluetooth = openLink("wedge-demo")
        val message = noBluetooth.getString(R.string.configuration_not_found)
        idleUntil { message in texts(noBluetooth) }
        assertTrue(message in texts(noBluetooth))
        close()
        // A link with an empty project code says so too, and the links after it are still taken.
        val noProject = open(link("")) as MainActivity
        idleUntil { message in texts(noProject) }
        assertTrue(message in texts(noProject))
        close()

        // The wedge PC goes out of range: the send fails; the user keeps scanning, then ends the session.
        val screen = openLink("wedge-bluetooth")
        assertTrue(listShown())
        wedge.loseConnection()
        tap("Done")
        assertTrue(shown().containsAll(failureDialog))
        tap("Continue scanning")
        assertFalse("Sending failed" in shown())
        assertTrue("2" in shown())
        tap("Done")
        tap("End session")
        idleUntil { !screen.onBluetoothScanner() }
        assertEquals(R.id.home, screen.findNavController(R.id.nav_host_fragment).currentDestination?.id)
        assertEquals(emptyList<String>(), sent())
        close()

        // Sent again: the app reconnects to the wedge, then the list goes out.
        val again = openLink("wedge-bluetooth")
        assertTrue(listShown())
        wedge.loseConnection()
        tap("Done")
        tap("Send again")
        idleUntil { "List sent" in shown() }
        assertEquals(listOf(sentList), sent())
        // The reconnect keeps the user on this scanner: no second one opens on top.
        idle(5)
        assertEquals(1, again.findNavController(R.id.nav_host_fragment).currentBackStack.value.count { it.destination.id == R.id.bluetooth_scanner })
    }

    private fun texts(activity: MainActivity) = texts(activity.window.decorView)

    private fun texts(view: View): List<String> =
        (if (view is TextView && view.isShown) listOf(view.text.toString()) else emptyList()) +
            ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())
}
