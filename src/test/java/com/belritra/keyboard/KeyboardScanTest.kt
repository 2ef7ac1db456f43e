package com.belritra.keyboard

import android.content.Intent
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import app.barcode2.BarcodeResult
import app.barcode2.BarcodeWithQuantity
import app.scan.ScanScreenTestBase
import com.belritra.configs.Config
import com.belritra.configs.WedgeConfig
import com.belritra.datacapture.barcode.data.Symbology
import com.belritra.keyboardwedge.R
import com.belritra.scanning.scan.presentation.MainScanMode
import com.belritra.scanning.scan.presentation.ScanActivity
import config.section.ConfigValue
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import scan.mode.ScanResultStream
import java.math.BigInteger

/** Scanning from the keyboard types what the scanner read into the field the keyboard serves. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class KeyboardScanTest : ScanScreenTestBase() {
    private fun keyboard(): KeyboardHost {
        val host = KeyboardHost { inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE }
        idle(3)
        // On a device the keyboard shows in a later message than the start of input.
        host.startInputView()
        idle(3)
        return host
    }

    /** The user comes back to the field's app: input starts there again and the keyboard shows. */
    private fun comeBack(host: KeyboardHost) {
        host.startInput()
        host.startInputView()
        idle(10)
    }

    /** The scanner the keyboard started (it reads the project config on another thread first). */
    private fun nextScanner(): Intent? {
        repeat(200) { if (shadowOf(app).peekNextStartedActivity() == null) idle(1) }
        return shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == ScanActivity::class.java.name }
    }

    @Test
    fun theScanPanelOpensTheScannerAndTheCodeIsTypedWithPrefixSuffixAndKey() {
        signIn(WedgeConfig(scanResultTransformation = ConfigValue("<", ">"), appendKeyPress = Config.KeyPress.ENTER))
        camera(listOf(), listOf(ean))
        val host = keyboard()
        host.view.rootView.findViewById<View>(R.id.keyboard_panel).performClick()
        idle(5)
        val scan = nextScanner()!!
        assertEquals(MainScanMode.KEYBOARD_SCAN, scan.getSerializableExtra("EXTRA_SCANNER_MODE"))

        val screen = open(scan)
        idleUntil { screen.isFinishing }
        comeBack(host)
        idleUntil { host.text.endsWith("\n") }
        assertEquals("<4006381333931>\n", host.text)
    }

    @Test
    fun aListIsTypedRowByRowWithItsSeparatorAndTheTerminatingAction() {
        signIn(WedgeConfig(listBuildingSeparator = ";", appendKeyPress = Config.KeyPress.NAV_NEXT, initialDelay = 0, listBuildingDelay = 0))
        var action = -1
        val host = keyboard()
        host.editor.setOnEditorActionListener { _, id, _ -> action = id; true }
        host.view.rootView.findViewById<View>(R.id.keyboard_panel).performClick()
        idle(5)
        nextScanner()!!
        // The scanner hands over a list: one code once, one twice.
        fun row(code: String, quantity: Int) = BarcodeWithQuantity(BarcodeResult(code, Symbology.EAN13_UPCA, 1, emptyList(), 0), BigInteger.valueOf(quantity.toLong()))
        koin<ScanResultStream>("keyboardInjectionRepository").publish(listOf(row("111", 1), row("222", 2)))

        comeBack(host)
        // The rows and then the action go out one operation at a time.
        idleUntil { action != -1 }
        assertEquals("111;222;222", host.text)
        assertEquals(EditorInfo.IME_ACTION_NEXT, action)
    }

    @Test
    fun withRepeatScanningTheScannerOpensByItselfAndAgainAfterEachScan() {
        signIn(WedgeConfig(repeatScanningIsEnabled = true))
        camera(listOf(ean))
        val host = KeyboardHost { inputType = InputType.TYPE_CLASS_TEXT }
        idle(5)
        val screen = open(nextScanner()!!)
        idleUntil { screen.isFinishing }
        // Back in the field, the scanner opens again (250 ms after the keyboard shows).
        comeBack(host)
        nextScanner()!!
    }
}
