package dorvifen

import android.content.Intent
import android.net.Uri
import androidx.navigation.findNavController
import app.scan.ScanScreenTestBase
import com.belritra.configs.WedgeConfig
import com.belritra.keyboardwedge.R
import com.belritra.keyboardwedge.ui.main.MainActivity
import com.google.gson.JsonParser
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import config.service.ConfigService
import home.HomeFixture.tap
import home.HomeFixture.waitToShow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.awt.image.BufferedImage
import java.io.File
import java.nio.file.Files
import javax.imageio.ImageIO

/** From home, a device label's barcodes fill a label in the list; clear empties it; export shares a CSV row per label. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LabelCaptureTest : ScanScreenTestBase() {
    private val imei1 = "490154203237518" to BarcodeFormat.CODE_128
    private val imei2 = "356938035643809" to BarcodeFormat.CODE_128
    private val serial = "R58M12ABC" to BarcodeFormat.CODE_128

    /** The camera sees one device label: these codes one above the other. */
    private fun label(codes: List<Pair<String, BarcodeFormat>>) {
        val matrices = codes.map { (text, format) -> MultiFormatWriter().encode(text, format, 300, 80) }
        val image = BufferedImage(500, matrices.sumOf { it.height + 40 } + 80, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until image.width) for (y in 0 until image.height) image.setRGB(x, y, 0xffffff)
        var top = 50
        for (m in matrices) {
            for (x in 0 until m.width) for (y in 0 until m.height) if (m[x, y]) image.setRGB(100 + x, top + y, 0)
            top += m.height + 40
        }
        val dir = Files.createTempDirectory("label").toFile()
        ImageIO.write(image, "png", File(dir, "label.png"))
        System.setProperty("belritra.camera.frames", dir.path)
        System.setProperty("belritra.camera.frameIntervalMs", "200")
    }

    @Test
    fun deviceLabelIsCapturedListedClearedAndExported() {
        signIn(WedgeConfig())
        val config = runBlocking { koin<ConfigService>().getConfig() }!!
        config.labelScan = JsonParser.parseString("""{"enabled":true,"tableType":"SMART_DEVICE_FULL"}""").asJsonObject
        koin<ConfigService>().saveCloudConfigs(listOf(config))
        idleUntil { runBlocking { koin<ConfigService>().getConfig() }?.labelScan != null }
        label(listOf(ean, imei1, imei2, serial))

        val home = open(Intent(app, MainActivity::class.java)) as MainActivity
        home.waitToShow("Capture labels")
        home.tap("Capture labels")
        assertEquals(R.id.dorvifen_screen, home.findNavController(R.id.nav_host_fragment).currentDestination?.id)

        // The label is captured and scanning pauses: the list control counts it.
        idleUntil { "1" in shown() }
        tap("View list")
        val fields = listOf("Item 1", "UPC", ean.first, "IMEI 1", imei1.first, "IMEI 2", imei2.first, "Serial number", serial.first)
        assertTrue(shown().toString(), shown().containsAll(fields))

        tap("EXPORT")
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val send = shadowOf(app).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals(
            listOf("UPC,IMEI 1,IMEI 2,Serial number", listOf(ean, imei1, imei2, serial).joinToString(",") { it.first }),
            File(app.cacheDir, uri.lastPathSegment!!).readLines(),
        )

        tap("Clear")
        assertTrue(shown().toString(), shown().none { it in fields })
    }
}
