package pelnoto

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.belritra.express.pelnoto.cylator.presentation.PelnoToCylaTorFragment
import com.belritra.express.pelnoto.scanner.presentation.ScannerFragment
import com.belritra.keyboardwedge.ui.main.MainActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.awt.image.BufferedImage
import java.io.File
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO
import app.scan.MainScanViewModel
import app.scan.ScanUiEvent
import app.pelnoto.ui.PelnoToUiEvent
import app.obnera.ScanStatus
import app.websocket.WebSocketClient
import connection.SocketConnectionRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import pelnoto.connection.ConnectionState
import pelnoto.connection.LinkConnectionParams
import pelnoto.messages.MessageData
import com.belritra.scanning.scan.presentation.MainScanFragment
import listbuilding.ListBuildingUseCase
import org.junit.After
import home.HomeFixture
import home.HomeFixture.tap
import home.HomeFixture.waitToShow
import app.scanmode.ScanFragmentInjector
import org.koin.core.context.stopKoin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import strings.OverviewStrings

/** Barcode Link: a link opened in the app (or scanned on its connect screen) connects to the web session and scans go to it. */
@RunWith(RobolectricTestRunner::class)
class BarcodeLinkTest {
    private val controllers = mutableListOf<ActivityController<MainActivity>>()

    @After
    fun closeTheProgram() {
        // The screens close (the camera goes off), then each test is a new start of the program.
        controllers.forEach { runCatching { it.pause().stop().destroy() } }
        System.clearProperty("belritra.barcodelink.url")
        System.clearProperty("belritra.camera.frames")
        System.clearProperty("belritra.camera.frameIntervalMs")
        ScanFragmentInjector.reset()
        stopKoin()
    }

    @Test
    fun linkOpensTheScannerAndEachContinuousScanReachesTheSession() {
        BarcodeLinkSession(BarcodeLinkSession.configuration("continuousScanning")).use { session ->
            System.setProperty("belritra.barcodelink.url", session.url)
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
            System.setProperty("belritra.camera.frames", listOf("PALLET-0042", "PALLET-0043").joinToString(File.pathSeparator) { qrPicture(it).path })
            System.setProperty("belritra.camera.frameIntervalMs", "200")
            val activity = open(session.link)

            awaitUntil { session.received.count { "capture" in it } == 2 }
            assertTrue(fragments(activity).any { it is ScannerFragment })
            // The session is told first that remote scanning started.
            assertTrue(session.received.toString(), "remoteScanStarted" in session.received.first())
            assertTrue(session.received.first { "capture" in it }.contains("PALLET-0042"))
            assertTrue(session.received.last { "capture" in it }.contains("PALLET-0043"))
        }
    }

    @Test
    fun theConnectScreenConnectsToTheLinkItsCameraReads() {
        BarcodeLinkSession(BarcodeLinkSession.configuration("continuousScanning")).use { session ->
            System.setProperty("belritra.barcodelink.url", session.url)
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
            System.setProperty("belritra.camera.frames", qrPicture(session.link).path)
            System.setProperty("belritra.camera.frameIntervalMs", "200")
            HomeFixture.signIn()
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { controllers += it }.get()
            activity.waitToShow("Barcode Link")
            activity.tap("Barcode Link")
            assertTrue(fragments(activity).any { it is PelnoToCylaTorFragment })

            // The link in the picture connects; the scanner opens with the session's configuration
            // (continuous: what it reads goes to the session at once).
            awaitUntil { fragments(activity).any { it is ScannerFragment } }
            awaitUntil { session.received.any { "capture" in it } }
        }
    }

    @Test
    fun aRefusedSessionShowsTheSnackbarAndLetsTheNextLinkConnect() {
        BarcodeLinkSession(BarcodeLinkSession.configuration("singleListBuilding")).use { session ->
            System.setProperty("belritra.barcodelink.url", session.url)
            val controller = Robolectric.buildActivity(MainActivity::class.java, view(session.link.replace("cwt=c1", "cwt=stale"))).setup().also { controllers += it }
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

            // Done on the list asks first (the confirm dialog's state); nothing is sent until the user confirms.
            viewModel.onUiEvent(ScanUiEvent.SaveListClicked)
            awaitUntil { viewModel.pelnoToState.value == ScanStatus.Stopped }
            assertTrue(session.received.none { "capture" in it })
            // What the confirm dialog's Send button calls.
            viewModel.handleEvent(PelnoToUiEvent.Confirm)
            // Acknowledged: the list and the end of the session went out, and the scanner closes.
            awaitUntil { fragments(activity).none { it is ScannerFragment } }
            val finished = "\\\"finished\\\":true"
            awaitUntil { session.received.any { finished in it } }
            val sentList = session.received.indexOfFirst { "BOX-7" in it }
            assertTrue(session.received.toString(), sentList >= 0 && sentList < session.received.indexOfFirst { finished in it })
        }
    }

    @Test
    fun aScanAfterTheConnectionIsLostFailsToTheUploadError() {
        BarcodeLinkSession(BarcodeLinkSession.configuration("continuousScanning")).use { session ->
            System.setProperty("belritra.barcodelink.url", session.url)
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
            // A new crate every 3 s, so a slow machine that scanned one before the drop scans another after it.
            System.setProperty("belritra.camera.frames", (1..4).joinToString(File.pathSeparator) { qrPicture("CRATE-$it").path })
            System.setProperty("belritra.camera.frameIntervalMs", "3000")
            val activity = open(session.link)
            awaitUntil { fragments(activity).any { it is MainScanFragment } }
            session.dropConnections()
            val receivedBeforeTheDrop = session.received.size
            // The scan fails to go out: the screen's state is the one its upload-error dialog shows for.
            awaitUntil { viewModel(activity).pelnoToState.value is ScanStatus.Failure }
            assertEquals(receivedBeforeTheDrop, session.received.size)
        }
    }

    /** A new link after the server dropped the last session is told again that remote scanning started. */
    @Test
    fun eachNewConnectionIsToldThatRemoteScanningStarted() = runBlocking<Unit> {
        val sent = mutableListOf<String>()
        val client = object : WebSocketClient {
            override val state = MutableStateFlow<ConnectionState>(ConnectionState.Disconnected)
            override val messages = emptyFlow<MessageData>()
            override fun connect(url: String, sessionId: String, cwt: String) { state.value = ConnectionState.Connected }
            override fun disconnect() { state.value = ConnectionState.Disconnected }
            override fun close() = Unit
            override suspend fun sendMessage(event: String, data: String) { sent += event }
        }
        val repository = SocketConnectionRepository(client)
        val collecting = launch(Dispatchers.Unconfined) { repository.state.collect() }
        repository.connect("ws://link", LinkConnectionParams(cwt = "c1", sessionId = "s1"))
        client.state.value = ConnectionState.Disconnected
        repository.connect("ws://link", LinkConnectionParams(cwt = "c2", sessionId = "s2"))
        collecting.cancel()
        assertEquals(2, sent.size)
    }

    private fun viewModel(activity: FragmentActivity): MainScanViewModel {
        val fragment = fragments(activity).first { it is MainScanFragment }
        val delegate = fragment.javaClass.getDeclaredField("viewModel\$delegate").apply { isAccessible = true }
        return (delegate.get(fragment) as Lazy<*>).value as MainScanViewModel
    }

    private fun view(link: String) = Intent(Intent.ACTION_VIEW, Uri.parse(link))

    private fun open(link: String): FragmentActivity =
        Robolectric.buildActivity(MainActivity::class.java, view(link)).setup().also { controllers += it }.get()

    private fun awaitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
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
