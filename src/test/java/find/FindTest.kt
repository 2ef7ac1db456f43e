package find

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import com.google.zxing.BarcodeFormat
import androidx.navigation.findNavController
import app.scan.ScanScreenTestBase
import com.belritra.configs.WedgeConfig
import com.belritra.keyboardwedge.R
import com.belritra.keyboardwedge.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A find link's list is shown, searched with the camera, and the list shows what was found and what is missing. */
@RunWith(RobolectricTestRunner::class)
class FindTest : ScanScreenTestBase() {

    @Test
    fun findLinkLoadsListAndFindingMarksTheItemInThePicture() {
        signIn(WedgeConfig())
        camera(listOf(ean), loop = true)
        val link = "exampleapp://find/list?listName=Shelf%204&data=${ean.first},ABC-999"
        val activity = open(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setComponent(ComponentName(app, MainActivity::class.java)))
        val nav = activity.findNavController(R.id.nav_host_fragment)

        idleUntil { "START SEARCH" in shown() }
        assertTrue(shown().toString(), shown().containsAll(listOf("Shelf 4", "2 items", ean.first, "ABC-999")))

        tap("START SEARCH")
        idleUntil { nav.currentDestination?.id == R.id.find_items_screen }
        idle(20)
        activity.findViewById<Button>(R.id.done_button).performClick()
        idleUntil { "FINISH SESSION" in shown() }
        assertTrue(shown().toString(), shown().containsAll(listOf("Missing (1 of 2)", "ABC-999", "Found (1 of 2)")))

        tap("FINISH SESSION")
        idleUntil { nav.currentDestination?.id == R.id.home }
        assertEquals(R.id.home, nav.currentDestination?.id)
    }

    /** Home's "Load a list and find items": the instructions, then the list loaded by its QR parts (in any order), on to finding. */
    @Test
    fun homeLoadListShowsInstructionsThenLoadsListByQrParts() {
        signIn(WedgeConfig())
        camera(
            listOf("""{"part":2,"partsTotal":2,"data":["ABC-999"]}""" to BarcodeFormat.QR_CODE),
            listOf("""{"listName":"Shelf 4","part":1,"partsTotal":2,"data":["${ean.first}"]}""" to BarcodeFormat.QR_CODE),
            loop = true,
        )
        val home = open(Intent(app, MainActivity::class.java))
        val nav = home.findNavController(R.id.nav_host_fragment)
        (home.findViewById<View>(R.id.load_list_text).parent as View).performClick()

        idleUntil { "GO" in shown() }
        assertEquals(R.id.find_instructions_screen, nav.currentDestination?.id)
        assertTrue(shown().toString(), "LOAD A LIST AND FIND ITEMS" in shown())

        tap("GO")
        idleUntil { "START SEARCH" in shown() }
        assertTrue(shown().toString(), shown().containsAll(listOf("Shelf 4", "2 items", ean.first, "ABC-999")))
    }
}
