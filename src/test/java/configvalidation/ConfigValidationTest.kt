package configvalidation

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.scan.di.ConfigValidationUseCase
import app.scan.di.isUsable
import app.inject.SymbologiesSettingsProvider
import app.user.UserRepository
import com.belritra.configs.Config
import com.belritra.datacapture.barcode.capture.BarcodeCaptureDeserializer
import com.belritra.injection.gson.GsonFactory
import com.belritra.keyboardwedge.ui.main.MainActivity
import com.belritra.scanning.scan.presentation.MainScanMode
import configvalidation.presentation.ConfigValidationFragment
import com.belritra.scanning.scan.presentation.ScanActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import scanner.config.ConfigRepository
import scanner.config.MainScannerConfigUseCase
import scanner.config.ScannerConfig
import start.ConfigServer
import java.util.concurrent.TimeUnit

/** A project config the app can't scan with is told in a dialog when the scanner opens. */
@RunWith(RobolectricTestRunner::class)
class ConfigValidationTest {

    @Test
    fun aProjectWithANewerConfigVersionGetsTheValidationDialog() {
        ConfigServer.start()
        Robolectric.buildActivity(
            MainActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("https://short.applink.example/?link=https://login.applink.example/p/wedge-future")),
        ).setup()
        waitUntil { GlobalContext.get().get<UserRepository>().currentUser?.id == "wedge-future" }

        // The scan screen attaches the validation fragment before its camera starts.
        val scan = Robolectric.buildActivity(ScanActivity::class.java, Intent().putExtra("EXTRA_SCANNER_MODE", MainScanMode.SCAN_TO_CSV)).setup().get()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(scan.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }.any { it is ConfigValidationFragment })

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val texts = texts(dialog.window!!.decorView)
        assertTrue(texts.toString(), "This project can't be used for scanning" in texts)
        assertTrue(texts.toString(), texts.any { "up to version 2.3.2" in it })
    }

    @Test
    fun theMajorVersionMustMatchAndTheMinorMayNotBeNewerExceptForBarcodeLink() {
        fun usable(version: String?, mode: MainScanMode = MainScanMode.SCAN_TO_CSV): Boolean {
            val json = """{"configVersion": ${version ?: "null"}, "wedge": {"symbologies": {"qr": {"enabled": true}}}}"""
            val repository = object : ConfigRepository {
                override suspend fun load() = ScannerConfig.General(GsonFactory.createGson().fromJson(json, Config::class.java))
            }
            val symbologies = SymbologiesSettingsProvider(MainScannerConfigUseCase(repository, GsonFactory.createGson(), mode))
            val useCase = ConfigValidationUseCase(repository, symbologies, BarcodeCaptureDeserializer(), mode)
            return runBlocking { useCase.configValidationResult.first() }.isUsable
        }

        assertEquals(
            listOf(true, true, false, false, false, true),
            listOf(
                usable("""{"major": 2, "minor": 3, "patch": 9}"""),
                usable("""{"major": 2, "minor": 0, "patch": 0}"""),
                usable("""{"major": 2, "minor": 4, "patch": 0}"""),
                usable("""{"major": 3, "minor": 0, "patch": 0}"""),
                usable(null),
                usable("""{"major": 3, "minor": 0, "patch": 0}""", MainScanMode.BARCODE_LINK),
            ),
        )
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun waitUntil(condition: () -> Boolean) {
        repeat(200) {
            if (condition()) return
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        assertTrue("timed out", condition())
    }
}
