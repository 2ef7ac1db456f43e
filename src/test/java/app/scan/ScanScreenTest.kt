package app.scan

import android.os.Vibrator
import app.barcode2.BarcodeWithQuantity
import com.belritra.configs.WedgeConfig
import com.belritra.datacapture.core.source.TorchState
import com.belritra.scanning.scan.presentation.MainScanMode
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import app.injection.AppComponent
import app.viewside.ViewSide
import com.belritra.configs.Config
import com.belritra.fenbetec.domain.FenbeTecSource
import config.section.SystemScanTriggers
import fenbetec.FenbeTecUseCase
import scan.mode.ScanResultStream

/** The camera scan screen as the floating button opens it (scan to intent), in single-scan mode. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanScreenTest : ScanScreenTestBase() {
    private fun sentToApps(): List<BarcodeWithQuantity>? =
        runBlocking { withTimeoutOrNull(1000) { koin<ScanResultStream>("intentRepository").scanResults.first() } }

    @Test
    fun singleScanReadsTheCodeSendsItAndCloses() {
        signIn(WedgeConfig())
        camera(listOf(), listOf(ean))
        app.startScanActivity(MainScanMode.SCAN_TO_INTENT)
        val screen = open(shadowOf(app).nextStartedActivity)
        idleUntil { screen.isFinishing }

        val sent = sentToApps()!!
        assertEquals(listOf("4006381333931" to 1), sent.map { it.result.barcodeData to it.quantity.toInt() })
        assertNotNull(shadowOf(app.getSystemService(Vibrator::class.java)).pattern)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun blankPicturesReadNothingAndTheCameraControlsChangeState() {
        signIn(WedgeConfig())
        camera(listOf(), loop = true)
        app.startScanActivity(MainScanMode.SCAN_TO_INTENT)
        val screen = open(shadowOf(app).nextStartedActivity)
        idle(10)
        assertNull(sentToApps())
        assertFalse(screen.isFinishing)

        val camera = viewModel(screen).cameraZoomState
        val torch = mutableListOf(camera.value.torchState)
        repeat(3) { tap("Torch"); torch += camera.value.torchState }
        assertEquals(listOf(TorchState.OFF, TorchState.AUTO, TorchState.ON, TorchState.OFF), torch)

        tap("CameraSwitch")
        assertEquals(ViewSide.Front, camera.value.cameraFacing)
        // The front camera has no torch, so its button goes.
        assertFalse("Torch" in shown())
        tap("CameraSwitch")
        assertEquals(ViewSide.Back, camera.value.cameraFacing)
    }

    @Test
    fun theScanKeyPressedOverTheOpenScannerWorksItsShutter() {
        signIn(WedgeConfig())
        val withKey = Config().apply {
            wedge = WedgeConfig()
            systemScanTriggers = AppComponent.globalComponent.gson.fromJson("""{"fenbeTec":{"keyCode":"xcover"}}""", SystemScanTriggers::class.java)
        }
        save(withKey) { it.systemScanTriggers.fenbeTec?.keyCode != null }
        camera(listOf(), loop = true)
        app.startScanActivity(MainScanMode.SCAN_TO_INTENT)
        val screen = open(shadowOf(app).nextStartedActivity)
        val vibrator = shadowOf(app.getSystemService(Vibrator::class.java))
        assertNull(vibrator.pattern)

        // The scanner in front takes the press as its shutter, whose click is felt.
        assertTrue(runBlocking { koin<FenbeTecUseCase>().onFenbeTecPressed(FenbeTecSource.ACCESSIBILITY, 1015) })
        idleUntil { vibrator.pattern != null }
        assertNotNull(vibrator.pattern)
        assertFalse(screen.isFinishing)
    }
}
