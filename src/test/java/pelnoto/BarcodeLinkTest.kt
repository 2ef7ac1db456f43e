package pelnoto

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.belritra.express.pelnoto.scanner.presentation.ScannerFragment
import com.belritra.keyboardwedge.ui.main.MainActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.awt.image.BufferedImage
import java.io.File
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO
import android.view.WindowManagerGlobal
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.scan.MainScanViewModel
import app.scan.ScanUiEvent
import com.belritra.scanning.scan.presentation.MainScanFragment
import listbuilding.ListBuildingUseCase
import org.junit.After
import app.scanmode.ScanFragmentInjector
import org.koin.core.context.stopKoin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import strings.OverviewStrings

/** J33 Barcode Link: a link opened in the app connects to the web session and scans go to it. */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class BarcodeLinkTest {
    @After
    fun clearSettings() {
        System.clearProperty("belritra.barcodelink.url")
        System.clearProperty("belritra.camera.frames")
        System.clearProperty("belritra.camera.frameIntervalMs")
        // Each test is a new start of the program: its Koin containers and scan graph go with it.
        ScanFragmentInjector.reset()
        stopKoin()
    }

    @Test
    fun linkOpensTheScannerAndEachContinuousScanReachesTheSession() {
        BarcodeLinkSession(BarcodeLinkSession.configuration("continuousScanning")).use { session ->
            System.setProperty("belritra.barcodelink.url", session.url)
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
            System.setProperty("belritra.camera.frames", qrPicture("PALLET-0042").path)
            System.setProperty("belritra.camera.frameIntervalMs", "200")
            val activity = open(session.link)

            awaitUntil { session.received.any { "capture" in it } }
            assertTrue(fragments(activity).any { it is ScannerFragment })
            assertTrue(session.received.first { "capture" in it }.contains("PALLET-0042"))
        }
    }

    @Test
    fun aRefusedSessionShowsTheSnackbarAndLetsTheNextLinkConnect() {
        BarcodeLinkSession(BarcodeLinkSession.configuration("singleListBuilding")).use { session ->
            System.setProperty("belritra.barcodelink.url", session.url)
            val controller = Robolectric.buildActivity(MainActivity::class.java, view(session.link.replace("cwt=c1", "cwt=stale"))).setup()
            val activity = controller.get()
            val snackbarText = activity.getString(OverviewStrings.snackbarText)
            awaitUntil { texts(activity.window.decorView).contains(snackbarText) }
            assertEquals(View.GONE, activity.findViewById<View>(com.belritra.keyboardwedge.R.id.connection_progress).visibility)
            assertTrue(fragments(activity).none { it is ScannerFragment })

            // The refused attempt ended, so a good link given to the running screen connects.
            controller.newIntent(view(session.link))
            awaitUntil { fragments(activity).any { it is ScannerFragment } }
        }
    }

    @Test
    fun aSingleListIsSentOnceConfirmedAndTheScannerCloses() {
        BarcodeLinkSession(BarcodeLinkSession.configuration("singleListBuilding")).use { session ->
            System.setProperty("belritra.barcodelink.url", session.url)
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
            System.setProperty("belritra.camera.frames", qrPicture("BOX-7").path)
            val activity = open(session.link)
            awaitUntil { fragments(activity).any { it is MainScanFragment } }
            val viewModel = viewModel(activity)
            val list = viewModel.javaClass.getDeclaredField("listBuildingUseCase").apply { isAccessible = true }.get(viewModel) as ListBuildingUseCase
            awaitUntil { list.barcodes.value.isNotEmpty() }

            // Done on the list asks first; nothing is sent until the user confirms.
            viewModel.onUiEvent(ScanUiEvent.SaveListClicked)
            awaitUntil { "Send" in shown(activity) }
            assertTrue(session.received.none { "capture" in it })
            tap(activity, "Send")
            // Acknowledged: the list and the end of the session went out, and the scanner closes.
            awaitUntil { fragments(activity).none { it is ScannerFragment } }
            assertTrue(session.received[0].contains("BOX-7"))
            assertTrue(session.received[1].contains("\\\"finished\\\":true"))
        }
    }

    @Test
    fun aLostConnectionShowsTheUploadErrorDialog() {
        BarcodeLinkSession(BarcodeLinkSession.configuration("continuousScanning"), dropAfterConfiguration = true).use { session ->
            System.setProperty("belritra.barcodelink.url", session.url)
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
            System.setProperty("belritra.camera.frames", qrPicture("CRATE-9").path)
            System.setProperty("belritra.camera.frameIntervalMs", "4000")
            val activity = open(session.link)
            val title = activity.getString(com.belritra.keyboardwedge.R.string.barcode_link_upload_error_title)
            awaitUntil { title in shown(activity) }
            assertTrue(shown(activity).containsAll(listOf("Send again", "Continue scanning", "End session")))
            assertTrue(session.received.isEmpty())
        }
    }

    private fun viewModel(activity: FragmentActivity): MainScanViewModel {
        val fragment = fragments(activity).first { it is MainScanFragment }
        val delegate = fragment.javaClass.getDeclaredField("viewModel\$delegate").apply { isAccessible = true }
        return (delegate.get(fragment) as Lazy<*>).value as MainScanViewModel
    }

    /** The compose roots of the screen's windows (its own and the dialogs it opened). */
    private fun roots(activity: FragmentActivity): List<ViewRootForTest> =
        (listOf(activity.window.decorView) + WindowManagerGlobal.getInstance().windowViews).distinct().flatMap { all(it) }.filterIsInstance<ViewRootForTest>()

    private fun nodes(activity: FragmentActivity): List<SemanticsNode> {
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return roots(activity).onEach { it.measureAndLayoutForTest() }.flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun labels(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun shown(activity: FragmentActivity) = nodes(activity).flatMap { labels(it) }

    private fun tap(activity: FragmentActivity, label: String) {
        var node: SemanticsNode? = nodes(activity).first { label in labels(it) }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun all(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    private fun view(link: String) = Intent(Intent.ACTION_VIEW, Uri.parse(link))

    private fun open(link: String): FragmentActivity = Robolectric.buildActivity(MainActivity::class.java, view(link)).setup().get()

    private fun awaitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
    }

    private fun fragments(activity: FragmentActivity): List<Fragment> {
        fun all(fragment: Fragment): List<Fragment> = listOf(fragment) + fragment.childFragmentManager.fragments.flatMap(::all)
        return activity.supportFragmentManager.fragments.flatMap(::all)
    }

    private fun texts(view: View): List<String> =
        (listOfNotNull((view as? TextView)?.text?.toString())) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { texts(group.getChildAt(it)) } } ?: emptyList())

    private fun qrPicture(text: String): File {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400)
        val image = BufferedImage(matrix.width, matrix.height, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) image.setRGB(x, y, if (matrix[x, y]) 0 else 0xffffff)
        return picture(image)
    }

    private fun picture(image: BufferedImage) =
        File.createTempFile("frame", ".png").also { ImageIO.write(image, "png", it); it.deleteOnExit() }
}
