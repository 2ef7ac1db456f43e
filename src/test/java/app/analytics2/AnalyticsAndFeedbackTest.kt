package app.analytics2

import android.content.Intent
import android.net.Uri
import android.text.InputType
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethod
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.findNavController
import app.barcode2.BarcodeResult
import app.barcode2.BarcodeWithQuantity
import app.scan.ScanScreenTestBase
import build.BuildInfo
import com.belritra.datacapture.barcode.data.Symbology
import com.belritra.keyboard.KeyboardHost
import com.belritra.keyboardwedge.R
import com.belritra.keyboardwedge.ui.main.MainActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import scan.mode.ScanResultStream
import start.ConfigServer
import java.math.BigInteger

/** The feedback e-mail, and what the program reports to analytics and crash reporting as it is used. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AnalyticsAndFeedbackTest : ScanScreenTestBase() {
    private val analytics get() = FirebaseAnalytics.getInstance(app)

    private fun event(name: String): Map<String, Any?>? =
        analytics.events.toList().lastOrNull { it.first == name }?.second?.let { b -> b.keySet().associateWith { b.getString(it) } }

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun signingInAndScanningReachAnalyticsFeedbackOpensAnEncodedEmailAndALostConnectionIsACrashReport() {
        // Signing in to a project: the login, and the project's subscription as the user's properties.
        ConfigServer.start()
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(5)
        (views(home.window.decorView).first { it is TextView && it.text.toString() == "Scan a project code" }.parent as View).performClick()
        idle(5)
        home.findViewById<EditText>(R.id.sign_in_editor).apply { setText("wedge-demo") }.onEditorAction(EditorInfo.IME_ACTION_GO)
        idleUntil { event("login") != null && home.findNavController(R.id.nav_host_fragment).currentDestination?.id == R.id.home }
        assertEquals(mapOf("userId" to "101", "isTrial" to "true", "SDK_Version" to BuildInfo.version), analytics.userProperties.toMap())

        // Send feedback: the settings' terms entry, then the privacy link, opens an e-mail with its parts encoded.
        home.findNavController(R.id.nav_host_fragment).navigate(R.id.action_to_tnc)
        idle(5)
        val text = home.findViewById<TextView>(R.id.terms_and_conditions_text)
        (text.text as Spanned).let { s -> s.getSpans(0, s.length, ClickableSpan::class.java).single { s.substring(s.getSpanStart(it), s.getSpanEnd(it)) == "Privacy policy" } }.onClick(text)
        val email = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, email.action)
        assertEquals("mailto:?subject=Keyboard%20Wedge%20feedback&body=Scanning%20core%20${Uri.encode(BuildInfo.version)}&to=support%40keyboardwedge.invalid", email.dataString)

        // Scanning to a CSV file: the codes read, then the export.
        camera(listOf(), listOf(ean))
        val screen = openScanToCsvFromHome()
        idleUntil { list(screen).values.sum() == 1 }
        tap("Done")
        val scanned = analytics.events.toList().last { it.first.endsWith("_from_scan_to_csv") }
        assertTrue(scanned.first.startsWith("barcode_"))
        assertEquals("1", scanned.second!!.getString("value"))
        assertEquals(mapOf("data_mode" to "scan"), event("scan_to_csv_started"))

        // The keyboard's scan, typed back into a field whose connection is gone: a crash report.
        val host = KeyboardHost { inputType = InputType.TYPE_CLASS_TEXT }
        idle(3)
        host.startInputView()
        host.view.rootView.findViewById<View>(R.id.keyboard_panel).performClick()
        idle(5)
        koin<ScanResultStream>("keyboardInjectionRepository").publish(listOf(BarcodeWithQuantity(BarcodeResult("111", Symbology.EAN13_UPCA, 1, emptyList(), 0), BigInteger.ONE)))
        (host.service.onCreateInputMethodInterface() as InputMethod).startInput(null, EditorInfo().apply { packageName = "com.example.host" })
        val reports = FirebaseCrashlytics.getInstance().reports
        idleUntil { reports.isNotEmpty() }
        assertEquals(1, reports.size)
    }
}
