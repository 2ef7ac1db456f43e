package app.scan

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import app.scanmode.ScanFragmentInjector
import app.user.User
import app.user.UserRepository
import com.belritra.configs.Config
import com.belritra.configs.WedgeConfig
import com.belritra.datacapture.core.ui.DataCaptureView
import com.belritra.keyboardwedge.ui.main.MainActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import config.service.ConfigService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.awt.image.BufferedImage
import java.io.File
import java.nio.file.Files
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO

/**
 * What the scan-screen tests share: pictures for the camera (barcodes drawn with ZXing), a signed-in
 * user with a project config, opening the screen as the app does, and reading and tapping what it shows.
 */
@OptIn(ExperimentalComposeUiApi::class)
abstract class ScanScreenTestBase {
    protected val app get() = RuntimeEnvironment.getApplication()
    protected val ean = "4006381333931" to BarcodeFormat.EAN_13
    protected val code128 = "ABC-123" to BarcodeFormat.CODE_128
    protected val qr = "https://example.com/q" to BarcodeFormat.QR_CODE
    private val screens = mutableListOf<ActivityController<out Activity>>()
    private var current: Activity? = null

    @Before
    fun grantCamera() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    }

    @After
    fun closeScreens() {
        while (screens.isNotEmpty()) close()
        ScanFragmentInjector.reset()
        System.clearProperty("belritra.camera.frames")
        stopKoin()
    }

    protected inline fun <reified T> koin(name: String? = null): T = KoinJavaComponent.get(T::class.java, name?.let { named(it) })

    /** The camera sees these pictures in turn (each holding the given codes side by side; none: a blank picture). */
    protected fun camera(vararg pictures: List<Pair<String, BarcodeFormat>>, loop: Boolean = false) {
        val dir = Files.createTempDirectory("frames").toFile()
        pictures.forEachIndexed { i, codes -> picture(File(dir, "frame$i.png"), codes) }
        System.setProperty("belritra.camera.frames", dir.path)
        System.setProperty("belritra.camera.frameIntervalMs", "200")
        System.setProperty("belritra.camera.loop", loop.toString())
    }

    private fun picture(file: File, codes: List<Pair<String, BarcodeFormat>>) {
        val matrices = codes.map { (text, format) -> MultiFormatWriter().encode(text, format, if (format == BarcodeFormat.QR_CODE) 200 else 300, 200) }
        val image = BufferedImage(matrices.sumOf { it.width + 100 } + 100, 300, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until image.width) for (y in 0 until image.height) image.setRGB(x, y, 0xffffff)
        var left = 100
        for (m in matrices) {
            for (x in 0 until m.width) for (y in 0 until m.height) if (m[x, y]) image.setRGB(left + x, 50 + y, 0)
            left += m.width + 100
        }
        ImageIO.write(image, "png", file)
    }

    /** Signs a user in with one project config holding this wedge section (and scan-to-file section). */
    protected fun signIn(wedge: WedgeConfig, scanToFile: Map<String, Any> = emptyMap()) {
        koin<UserRepository>().addUser(User(id = "user").apply { changeRegistry.set(true) })
        val config = Config().apply {
            this.wedge = wedge
            scanToFile.forEach { (key, value) -> this.scanToFile.add(key, com.google.gson.Gson().toJsonTree(value)) }
        }
        save(config) { it.wedge != null }
    }

    /** Stores the project config as sign-in does and waits until the config service hands it out. */
    protected fun save(config: Config, stored: (Config) -> Boolean) {
        val configs = koin<ConfigService>()
        // The service hears of the store's changes on an IO thread, which on a busy machine may not
        // listen yet when the first save is made: a save it missed is made again.
        repeat(30) {
            configs.saveCloudConfigs(listOf(config))
            repeat(20) { if (runBlocking { configs.getConfig() }?.let(stored) == true) return; Thread.sleep(50) }
        }
    }

    /** The home screen, then its "Scan to a CSV file" entry: the screen it opens. */
    protected fun openScanToCsvFromHome(): Activity {
        val home = start(Robolectric.buildActivity(MainActivity::class.java))
        (findText(home.window.decorView, "Scan to a CSV file")!!.parent as View).performClick()
        idle(3)
        return open(shadowOf(home).nextStartedActivity)
    }

    @Suppress("UNCHECKED_CAST")
    protected fun open(intent: Intent): Activity =
        start(Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent))

    /** Gives the screen opened last a new intent, as the system does for a link while it runs. */
    protected fun newIntent(intent: Intent): Activity =
        screens.last().newIntent(intent).get().also { idle(10) }

    private fun start(controller: ActivityController<out Activity>): Activity {
        screens += controller
        return controller.setup().get().also { current = it; idle(10) }
    }

    /** Leaves the screen opened last, as the system does when the user moves away from it. */
    protected fun close() {
        screens.removeAt(screens.lastIndex).pause().stop().destroy()
        current = screens.lastOrNull()?.get()
        idle(3)
    }

    /** Puts the screen opened last behind another app's (the share sheet's) screen. */
    protected fun leave() {
        screens.last().pause().stop()
        idle(3)
    }

    /** Lets time pass: the camera's frames arrive, the main thread and the screen catch up. */
    protected fun idle(steps: Int = 10) = repeat(steps) {
        Thread.sleep(50)
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        roots().forEach { it.measureAndLayoutForTest() }
        ShadowLooper.idleMainLooper()
    }

    /** Lets time pass until this holds (or some seconds went by: a slow machine needs them). */
    protected fun idleUntil(done: () -> Boolean) {
        repeat(200) { if (done()) return; idle(1) }
    }

    protected fun viewModel(activity: Activity): MainScanViewModel {
        val fragment = (activity as FragmentActivity).supportFragmentManager.findFragmentByTag("SCANNER")!!
        val delegate = fragment.javaClass.getDeclaredField("viewModel\$delegate").apply { isAccessible = true }
        return (delegate.get(fragment) as Lazy<*>).value as MainScanViewModel
    }

    /** The list the screen shows, as code to quantity. */
    protected fun list(activity: Activity): Map<String, Int> =
        viewModel(activity).scannedBarcodeList.value.associate { it.barcodeData to it.quantity.toInt() }

    private fun findText(view: View, text: String): View? =
        allViews(view).firstOrNull { it is TextView && it.text.toString() == text }

    private fun allViews(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { allViews(g.getChildAt(it)) } } ?: emptyList())

    /** The Compose roots of the current screen: its window, and the sheets and dialogs it opened. */
    private fun roots(): List<ViewRootForTest> {
        val screen = current ?: return emptyList()
        val windows = listOf(screen.window.decorView) +
            WindowManagerGlobal.getInstance().windowViews.filter { it !== screen.window.decorView && activityOf(it.context) === screen }
        return windows.flatMap { allViews(it) }.filterIsInstance<ViewRootForTest>()
    }

    private fun activityOf(context: android.content.Context): Activity? =
        context as? Activity ?: (context as? android.content.ContextWrapper)?.baseContext?.let { activityOf(it) }

    private fun nodes(): List<SemanticsNode> {
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return roots().flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun labelsOf(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    /** Every text and content description the screen (with its sheets and dialogs) shows. */
    protected fun shown(): List<String> = nodes().flatMap { labelsOf(it) }

    /** Taps what shows this text or content description. */
    protected fun tap(label: String) {
        var node: SemanticsNode? = nodes().firstOrNull { label in labelsOf(it) } ?: error("'$label' not shown in ${shown()}")
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle(5)
    }

    /** Taps the camera picture at (x, y), as fractions of its size. */
    protected fun tapCamera(x: Float, y: Float) {
        val view = allViews(current!!.window.decorView).filterIsInstance<DataCaptureView>().single()
        val time = android.os.SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, action, x * view.width, y * view.height, 0))
        }
        idle(8)
    }
}
