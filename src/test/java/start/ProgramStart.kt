package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * The program's start (README: "Starting the program"), not a test: Robolectric starts the
 * manifest's Application and its launcher activity, with the link of -Dstart.link as a VIEW
 * intent when one is given, then prints what the screen shows and saves a picture of it as
 * target/screen.png. The config server stand-in is started with it. Surefire leaves it out of the test run; -Dtest=ProgramStart runs it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProgramStart {
    @Test
    fun start() {
        // The config server stand-in runs with the app (sign-in, login links, project refresh).
        println("Config server: ${ConfigServer.start()}")
        val context = RuntimeEnvironment.getApplication()
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val link = System.getProperty("start.link").orEmpty()
        val intent = if (link.isEmpty()) launcher else Intent(Intent.ACTION_VIEW, Uri.parse(link)).setComponent(launcher.component)
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(launcher.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
        repeat(50) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
            // Real time too, for what runs on other threads (a project download, the camera).
            Thread.sleep(100)
        }

        val root = activity.window.decorView.rootView
        println("Screen of ${activity.javaClass.name}:")
        print(root, "  ")
        // A permission the screen waits for is the system's dialog on a device.
        org.robolectric.Shadows.shadowOf(activity).lastRequestedPermission?.let { println("  Asks for: ${it.requestedPermissions.joinToString()}") }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture: ${file.absolutePath}")
    }

    private fun print(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        val text = (view as? TextView)?.text?.takeIf { it.isNotBlank() } ?: view.contentDescription
        if (text != null) println("$indent${view.javaClass.simpleName}: $text")
        if (view is ViewRootForTest) print(view.semanticsOwner.unmergedRootSemanticsNode, indent)
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), indent)
    }

    private fun print(node: SemanticsNode, indent: String) {
        node.config.getOrNull(SemanticsProperties.Text)?.let { println("$indent${it.joinToString(" ")}") }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { println("$indent[$it]") }
        node.children.forEach { print(it, indent) }
    }
}
