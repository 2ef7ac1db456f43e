package app.presentation

import android.os.Looper
import android.view.KeyEvent
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityWindowInfo
import app.barcode2.BarcodeResult
import app.barcode2.BarcodeWithQuantity
import com.belritra.appforegrounddetection.presentation.ExpressAccessibilityService
import com.belritra.datacapture.barcode.data.Symbology
import com.belritra.scanning.scan.presentation.MainScanMode
import com.belritra.scanning.scan.presentation.ScanActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import scan.mode.ScanResultStream
import java.math.BigInteger

/** The accessibility service follows the foreground app; the scan key opens the scanner for it. */
@RunWith(RobolectricTestRunner::class)
class ScanToIntentTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var service: ExpressAccessibilityService

    @Before
    fun connect() {
        useProfileConfig()
        service = Robolectric.buildService(ExpressAccessibilityService::class.java).create().get()
        ExpressAccessibilityService::class.java.getDeclaredMethod("onServiceConnected")
            .apply { isAccessible = true }.invoke(service)
    }

    private fun showApp(className: String) {
        val event = AccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED).apply {
            packageName = className.substringBeforeLast('.')
            this.className = className
        }
        service.onAccessibilityEvent(event)
        val window = AccessibilityWindowInfo.obtain()
        shadowOf(window).setId(event.windowId)
        shadowOf(window).setActive(true)
        shadowOf(service).setWindows(listOf(window))
        service.onAccessibilityEvent(AccessibilityEvent(AccessibilityEvent.TYPE_WINDOWS_CHANGED))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun pressKey(keyCode: Int): Boolean {
        val consumed = ExpressAccessibilityService::class.java.getDeclaredMethod("onKeyEvent", KeyEvent::class.java)
            .apply { isAccessible = true }.invoke(service, KeyEvent(KeyEvent.ACTION_DOWN, keyCode)) as Boolean
        shadowOf(Looper.getMainLooper()).idle()
        return consumed
    }

    @Test
    fun scanKeyOverProfiledAppOpensScannerAndSendsTheProfilesIntent() {
        showApp("com.example.shop.CartActivity")
        assertTrue(pressKey(1015))

        val started = shadowOf(app).nextStartedActivity
        assertEquals(ScanActivity::class.java.name, started.component?.className)
        assertEquals(MainScanMode.SCAN_TO_INTENT, started.getSerializableExtra("EXTRA_SCANNER_MODE"))

        val barcode = BarcodeResult("0123456789012", Symbology.EAN13_UPCA, 1, "0123456789012".toByteArray().toList(), 0L)
        GlobalContext.get().get<ScanResultStream>(named("intentRepository"))
            .publish(listOf(BarcodeWithQuantity(barcode, BigInteger.valueOf(2)),
                BarcodeWithQuantity(barcode.copy(barcodeData = "HELLO", barcodeSymbology = Symbology.QR), BigInteger.ONE)))
        shadowOf(Looper.getMainLooper()).idle()

        val sent = shadowOf(app).broadcastIntents.filter { it.action == "com.example.SCAN" }
        assertEquals(3, sent.size)
        assertEquals("0123456789012", sent[0].getStringExtra("data"))
        assertEquals("LABEL-TYPE-UPCA", sent[0].getStringExtra("type"))
        assertEquals("0123456789012", String((sent[0].getSerializableExtra("raw") as ArrayList<*>)[0] as ByteArray))
        assertEquals("LABEL-TYPE-QRCODE", sent[2].getStringExtra("type"))
        // A barcode counted twice and the next one: each intent gets its own dispatch time.
        val start = sent[0].getLongExtra("time", 0)
        assertEquals(listOf(start, start + 1, start + 2), sent.map { it.getLongExtra("time", 0) })
    }

    @Test
    fun otherKeysAppsWithoutProfileAndProfilesWithoutTriggersStartNothing() {
        showApp("com.example.shop.CartActivity")
        assertFalse(pressKey(KeyEvent.KEYCODE_A))
        showApp("com.other.app.MainActivity")
        assertFalse(pressKey(1015))
        showApp("com.example.locked.MainActivity")
        assertFalse(pressKey(1015))
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
