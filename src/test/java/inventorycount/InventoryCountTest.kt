package inventorycount

import app.inventorycount.presentation.InventoryCountUIParameters
import app.inventorycount.presentation.InventoryCountViewModel
import app.inventorycount.presentation.InventoryScanViewModel
import app.loadlist2.LoadListViewModel
import app.scan.ScanScreenTestBase
import app.user.User
import app.user.UserRepository
import com.belritra.configs.Config
import com.belritra.configs.CountConfig
import com.belritra.configs.CountListMode
import com.belritra.configs.WedgeConfig
import com.belritra.datacapture.barcode.count.ui.view.BarcodeCountStatus
import com.google.gson.JsonParser
import com.google.zxing.BarcodeFormat
import inventorycount.domain.InventoryCountProductsUseCase
import inventorycount.domain.ListModeState
import inventorycount.domain.ScanModeState
import inventorycount.domain.ScanState
import inventorydi.InventoryCountScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.findNavController
import com.belritra.keyboardwedge.R
import com.belritra.keyboardwedge.ui.main.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.getScopeId
import org.koin.core.scope.Scope
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class InventoryCountTest : ScanScreenTestBase() {

    /** A signed-in user whose project counts against a list, with an expiry rule on GS1 AI 17 (quality check 30 days ahead). */
    private fun signInToCount(listMode: CountListMode = CountListMode.ON): Scope {
        koin<UserRepository>().addUser(User(id = "user").apply { changeRegistry.set(true) })
        val count = CountConfig(
            enabled = true,
            listMode = listMode,
            barcodeCountSettings = JsonParser.parseString("""{"symbologies":["ean13upca","code128"]}""").asJsonObject,
            statusProvider = JsonParser.parseString(
                """{"rules":[{"dateComparison":{"parserOptions":{"parserType":"gs1AI"},"dateKey":"17","expiresIn":30}}]}""",
            ).asJsonObject,
        )
        val config = Config().apply { wedge = WedgeConfig() }
        Config::class.java.getDeclaredField("count").apply { isAccessible = true }.set(config, count)
        save(config) { it.count?.enabled == true }
        return getKoin().getOrCreateScope<InventoryCountScope>(InventoryCountScope.getScopeId())
    }

    /** The home's entry opens inventory count: its instructions, loading a list by its QR parts, counting, the list. */
    @Test
    fun homeOpensCountInstructionsThenLoadListThenCountThenList() {
        signInToCount(CountListMode.USER_CHOICE)
        camera(
            listOf("""{"part":2,"partsTotal":2,"data":["ABC-123"]}""" to BarcodeFormat.QR_CODE),
            listOf("""{"listName":"Shelf 4","part":1,"partsTotal":2,"data":["4006381333931"]}""" to BarcodeFormat.QR_CODE),
            loop = true,
        )
        val home = open(Intent(app, MainActivity::class.java))
        val nav = home.findNavController(R.id.nav_host_fragment)
        idleUntil { textView(home, "Count inventory") != null }
        (textView(home, "Count inventory")!!.parent as View).performClick()
        idleUntil { "LOAD LIST" in shown() }
        assertEquals(R.id.inventory_count_screen, nav.currentDestination?.id)

        tap("LOAD LIST")
        idleUntil { "Load a list" in shown() }
        // Both parts read: the count screen (the count view with its list button) follows.
        idleUntil { textView(home, "List") != null }
        assertTrue(shown().toString(), textView(home, "List") != null)

        textView(home, "List")!!.performClick()
        // The loaded list's items, none counted yet (the camera shows only the list's QR codes); the
        // rows come a moment after the screen's title.
        val expected = listOf("Inventory list", "EXPORT", "Missing: 2 items", "ABC-123", "4006381333931")
        idleUntil { shown().containsAll(expected) }
        assertTrue(shown().toString(), shown().containsAll(expected))
    }

    private fun textViews(activity: android.app.Activity): List<TextView> {
        fun all(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        return all(activity.window.decorView).filterIsInstance<TextView>().filter { it.isShown }
    }

    private fun textView(activity: android.app.Activity, text: String): TextView? = textViews(activity).firstOrNull { it.text.toString() == text }

    @Test
    fun loadsListByQrPartsThenCountsAndExports() {
        val scope = signInToCount()
        val count = scope.get<InventoryCountViewModel>()
        idleUntil { count.uiParameters.value != null }
        assertEquals(InventoryCountUIParameters(ScanModeState.Count, ListModeState.AgainstList), count.uiParameters.value)

        // The list comes as two QR codes, the second one seen first.
        camera(
            listOf("""{"part":2,"partsTotal":2,"dataWithQuantity":[{"data":"ABC-123","quantity":2}]}""" to BarcodeFormat.QR_CODE),
            listOf("""{"listName":"Shelf 4","part":1,"partsTotal":2,"data":["4006381333931"]}""" to BarcodeFormat.QR_CODE),
        )
        val load = scope.get<LoadListViewModel>()
        // Five seconds without a part bring up the hint, and it goes once a part has come.
        idleUntil { load.faqMessageFlow.value }
        assertTrue(load.faqMessageFlow.value)
        load.startCapture()
        load.startBarcodeCapture()
        idleUntil { load.uiState.value.parts == listOf(true, true) }
        idleUntil { !load.faqMessageFlow.value }
        assertFalse(load.faqMessageFlow.value)
        load.shutdownCapture()
        assertEquals(listOf("ABC-123", "ABC-123", "4006381333931"), load.uiState.value.items)
        count.initItemsToCount(load.uiState.value.items)

        // Counting: one listed code and one that is not on the list are in view.
        camera(listOf(ean, "EXTRA-9" to BarcodeFormat.CODE_128))
        val scan = scope.get<InventoryScanViewModel>()
        scan.onStart()
        val products = scope.get<InventoryCountProductsUseCase>()
        idleUntil { (runBlocking { products.productsStatus().first() } as? ScanState.ScanAgainstList)?.requireActionItems?.isNotEmpty() == true }
        scan.onStop()
        val status = runBlocking { products.productsStatus().first() } as ScanState.ScanAgainstList
        assertEquals(listOf("4006381333931"), status.receivedItems.map { it.transformedData })
        assertEquals(listOf("EXTRA-9"), status.requireActionItems.map { it.transformedData })
        assertEquals(listOf("ABC-123", "ABC-123"), status.notReceivedBarcodes)

        runBlocking { products.export() }
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_CHOOSER, chooser.action)
    }

    /** In status mode the count view shows each counted code's status from the project's expiry rule. */
    @Test
    fun expiryRuleMarksExpiredAndQualityCheck() {
        signInToCount(CountListMode.OFF)
        val day = 24 * 3600 * 1000L
        fun gs1(daysFromNow: Int) = "0109506000134352" + "17" +
            SimpleDateFormat("yyMMdd", Locale.US).format(Date(System.currentTimeMillis() + daysFromNow * day))
        val codes = listOf(gs1(-3), gs1(10), gs1(200))
        camera(*codes.map { listOf(it to BarcodeFormat.CODE_128) }.toTypedArray(), listOf(ean), loop = true)
        val home = open(Intent(app, MainActivity::class.java))
        idleUntil { textView(home, "Count inventory") != null }
        (textView(home, "Count inventory")!!.parent as View).performClick()
        idleUntil { textView(home, "Status") != null }
        textView(home, "Status")!!.performClick()

        val statuses = listOf(BarcodeCountStatus.EXPIRED, BarcodeCountStatus.QUALITY_CHECK, BarcodeCountStatus.NONE, BarcodeCountStatus.NONE)
        val expected = (codes + ean.first).zip(statuses) { code, status -> "$code: $status" }
        fun shownLines() = textViews(home).flatMap { it.text.lines() }
        idleUntil { shownLines().containsAll(expected) }
        assertTrue(shownLines().toString(), shownLines().containsAll(expected))
    }
}
