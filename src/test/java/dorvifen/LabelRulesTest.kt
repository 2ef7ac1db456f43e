package dorvifen

import app.analytics2.EventHandler
import app.capture.DataCaptureContextProvider
import app.dorvifen.ConfigMapperImpl
import app.dorvifen.ConfigRepositoryImpl
import app.dorvifen.DorviFenFactoryImpl
import app.dorvifen.DorviFenManager
import app.dorvifen.DefaultSettingsProvider
import app.dorvifen.DorviFenSettingsFactoryImpl
import app.dorvifen.FrameSourceController
import app.dorvifen.LabelCollector
import app.dorvifen.LabelMapperImpl
import app.dorvifen.LabelResultWriter
import app.zallador.CapturedLabel
import app.zallador.DorviFenUseCase
import camera.DefaultCameraProvider
import com.belritra.configs.LabelScanConfiguration
import com.belritra.datacapture.core.capture.DataCaptureContext
import com.belritra.datacapture.core.internal.sdk.frames.ImageFrames
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import config.service.LabelScanConfigProvider
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import resources.ResourceResolver
import java.awt.image.BufferedImage
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import javax.imageio.ImageIO

/** A custom label definition from the project config: its fields take the codes that fit them (a pattern; a GS1 expiry date), a label lacking a required field is not captured, and the CSV has the config's columns and a row per label. */
@RunWith(RobolectricTestRunner::class)
class LabelRulesTest {
    private val labelScan = """{"enabled":true,"tableType":"GENERIC_CUSTOM","customOptions":{
        "columns":[{"name":"Part","labelValue":"part"},{"name":"Expiry","labelValue":"expiry"}],
        "genericCustomConfig":{"type":"labelCapture","settings":{"labelDefinitions":[{"name":"parts","fields":[
            {"type":"customBarcode","name":"part","symbologies":["code128"],"patterns":["P-\\d+"]},
            {"type":"expiryDateText","name":"expiry"}]}]}}}}"""

    /** One camera frame showing these Code 128 codes one above the other. */
    private fun frame(vararg codes: String) = File.createTempFile("frame", ".png").let { file ->
        val image = BufferedImage(500, codes.size * 120 + 80, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until image.width) for (y in 0 until image.height) image.setRGB(x, y, 0xffffff)
        codes.forEachIndexed { i, code ->
            val m = MultiFormatWriter().encode(code, BarcodeFormat.CODE_128, 300, 80)
            for (x in 0 until m.width) for (y in 0 until m.height) if (m[x, y]) image.setRGB(100 + x, 50 + i * 120 + y, 0)
        }
        ImageIO.write(image, "png", file)
        ImageFrames.load(file)!!.also { file.delete() }
    }

    @Test
    fun customDefinitionFillsItsFieldsAndTheCsvHasARowPerLabel(): Unit = runBlocking {
        val configs = ConfigRepositoryImpl(object : LabelScanConfigProvider {
            override suspend fun getLabelScanConfiguration() = Json.decodeFromString<LabelScanConfiguration>(labelScan)
        }, ConfigMapperImpl())
        val context = DataCaptureContext.forLicenseKey("key")
        val provider = object : DataCaptureContextProvider {
            override fun reset() = Unit
            override fun getDataCaptureContext() = context
        }
        val manager = DorviFenManager(DorviFenSettingsFactoryImpl(), DorviFenFactoryImpl(provider), provider, LabelMapperImpl())
        val useCase = DorviFenUseCase(object : EventHandler { override fun handleEvent(event: app.analytics2.AppEvent) = Unit }, manager, LabelCollector(), configs)
        manager.start(useCase.getDorviFenType()!!)
        val captured = async(start = CoroutineStart.UNDISPATCHED) { useCase.observeCapturedLabels().take(2).toList() }

        for (codes in listOf(arrayOf("ABC-1", "P-123", "17270630"), arrayOf("P-9"), arrayOf("17261200", "P-77"))) {
            context.onFrame(frame(*codes))
            yield()
        }
        val labels = listOf(
            CapturedLabel.CustomLabel(mapOf("part" to "P-123", "expiry" to "2027-06-30")),
            CapturedLabel.CustomLabel(mapOf("part" to "P-77", "expiry" to "2026-12-31")),
        )
        assertEquals(labels, captured.await())

        val csv = File.createTempFile("labels", ".csv")
        LabelResultWriter(ResourceResolver(RuntimeEnvironment.getApplication())).writeCsv(csv, configs.loadConfiguration(), useCase.getCapturedLabels())
        assertEquals(listOf("Part,Expiry", "P-123,2027-06-30", "P-77,2026-12-31"), csv.readLines())
        // A value holding a comma or a quote stays one field.
        LabelResultWriter(ResourceResolver(RuntimeEnvironment.getApplication())).writeCsv(csv, configs.loadConfiguration(),
            listOf(CapturedLabel.CustomLabel(mapOf("part" to "P-1,2", "expiry" to "say \"hi\""))))
        assertEquals(listOf("Part,Expiry", "\"P-1,2\",\"say \"\"hi\"\"\""), csv.readLines())
        csv.delete()
    }

    /** Stopping, pausing or resuming the label camera when none is held returns at once. */
    @Test
    fun cameraCallsReturnWhenNoCameraIsHeld() {
        val provider = object : DataCaptureContextProvider {
            override fun reset() = Unit
            override fun getDataCaptureContext(): DataCaptureContext = error("not used")
        }
        val controller = FrameSourceController(DefaultCameraProvider(), DefaultSettingsProvider(), provider)
        val done = CountDownLatch(1)
        // The calls can't be cancelled once suspended, so they run on their own thread.
        thread(isDaemon = true) {
            runBlocking {
                controller.stopCamera()
                controller.pauseCamera()
                controller.resumeCamera()
            }
            done.countDown()
        }
        assertTrue(done.await(5, TimeUnit.SECONDS))
    }
}
