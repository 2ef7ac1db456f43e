package signin

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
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
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import scan.mode.ScanController
import scan.mode.ScanOptimization
import start.ConfigServer
import java.util.concurrent.TimeUnit
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** Signing in to a project by typing its code on the sign-in screen, or scanning its sign-in code. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private lateinit var activity: MainActivity

    @Before
    fun openSignIn() {
        ConfigServer.start()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        (findText("Scan a project code").parent as View).performClick()
        idle()
    }

    @Test
    fun typingAProjectCodeSignsInAndShowsTheProjectAtHome() {
        type("wedge-demo")
        waitUntil { currentDestination() == R.id.home }

        val koin = GlobalContext.get()
        assertEquals("wedge-demo", koin.get<UserRepository>().currentUser?.id)
        assertEquals("Warehouse demo", runBlocking { koin.get<ConfigService>().getConfig() }?.name?.get())
        waitUntil { findText("Count inventory").isShown }
        waitUntil { runBlocking { koin.get<ScanController>().getLastUsedSecondaryMode() } == ScanOptimization.Speed }
    }

    @Test
    fun anUnknownCodeAnExpiredTrialAndAnEmptyFieldAreRefusedWithTheirMessages() {
        for ((code, message) in listOf("no-such-project" to "Sign-in failed.", "wedge-expired" to "Your trial has expired.", "" to "Sign-in failed.")) {
            type(code)
            val button = activity.findViewById<View>(R.id.sign_in_error_button)
            waitUntil { button.visibility == View.VISIBLE }
            button.performClick()
            idle()
            assertEquals(message, activity.findViewById<TextView>(R.id.sign_in_error).text.toString())
            assertTrue(activity.findViewById<View>(R.id.sign_in_error).isShown)
        }
        assertEquals(R.id.sign_in_screen, currentDestination())
        assertNull(GlobalContext.get().get<UserRepository>().currentUser)
    }

    @Test
    fun aScannedSignInCodeSignsIn() {
        val qr = QRCodeWriter().encode("https://login.applink.example/p/wedge-demo", BarcodeFormat.QR_CODE, 300, 300)
        val image = BufferedImage(qr.width, qr.height, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until qr.width) for (y in 0 until qr.height) image.setRGB(x, y, if (qr[x, y]) 0 else 0xFFFFFF)
        val frame = File.createTempFile("sign-in-code", ".png").apply { deleteOnExit() }
        ImageIO.write(image, "png", frame)
        System.setProperty("belritra.camera.frames", frame.path)
        // The scanner asked for the camera when the screen started; the user allows it.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))

        waitUntil { currentDestination() == R.id.home }
        assertEquals("wedge-demo", GlobalContext.get().get<UserRepository>().currentUser?.id)
        System.clearProperty("belritra.camera.frames")
    }

    private fun type(code: String) {
        val editor = activity.findViewById<EditText>(R.id.sign_in_editor)
        editor.setText(code)
        editor.onEditorAction(EditorInfo.IME_ACTION_GO)
    }

    private fun currentDestination() = activity.findNavController(R.id.nav_host_fragment).currentDestination?.id

    private fun findText(text: String): TextView = find(activity.window.decorView, text) ?: error("no \"$text\" on screen")

    private fun find(view: View, text: String): TextView? = when {
        view is TextView && view.text.toString() == text -> view
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    private fun idle() = repeat(5) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }

    private fun waitUntil(condition: () -> Boolean) {
        repeat(200) {
            if (condition()) return
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
        assertTrue("timed out", condition())
    }
}
