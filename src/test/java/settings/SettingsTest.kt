package settings

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.findNavController
import app.settings2.ViewSettingsStore
import app.user.UserRepository
import com.belritra.keyboardwedge.ui.settings.presentation.SettingsAction
import com.belritra.keyboardwedge.ui.settings.presentation.SettingsViewModel
import di.SettingsScope
import kotlinx.coroutines.runBlocking
import org.koin.core.component.getScopeId
import com.belritra.keyboardwedge.R
import com.belritra.keyboardwedge.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import start.ConfigServer
import java.io.File
import java.nio.file.Files
import java.util.concurrent.TimeUnit

/** The settings screens, reached from the home screen's menu. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private lateinit var activity: MainActivity

    /** The settings show the project; switching, adding, removing and refreshing projects, and the keyboard's language and heights, change what is stored. */
    @Test
    fun settingsShowTheProjectAndChangeWhatIsStored() {
        val data = Files.createTempDirectory("deployments").toFile()
        val demo = File("stubs/configserver/deployments/wedge-demo.json").readText().replace("\"initialScanningMode\"",
            "\"keyboardPresentation\": {\"height\": \"userChoice\", \"landscape\": {\"height\": \"userChoice\"}}, " +
                "\"userLanguages\": [{\"locale\": \"de-DE\", \"layout\": \"QWERTZ\"}, {\"locale\": \"en-US\", \"layout\": \"QWERTY\"}], \"initialScanningMode\"")
        File(data, "wedge-demo.json").writeText(demo)
        File(data, "wedge-second.json").writeText(demo.replace("\"wedge-demo\"", "\"wedge-second\"").replace("Warehouse demo", "Second store"))
        ConfigServer.start(data)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        tapView("Scan a project code")
        type("wedge-demo")
        openSettings()
        assertTrue(shown().containsAll(listOf("Warehouse demo", "1 project", "3.3.0 (1025290) ")))

        // A second project, added from the projects list, becomes the current one.
        tap("1 project")
        tap("ADD NEW PROJECT")
        waitUntil { destination() == R.id.sign_in_screen }
        type("wedge-second")
        openSettings()
        assertTrue(shown().containsAll(listOf("Second store", "2 projects")))
        val users = GlobalContext.get().get<UserRepository>()

        // Switching back to the first project.
        tap("2 projects")
        tap("Warehouse demo")
        waitUntil { destination() == R.id.home }
        assertEquals("wedge-demo", users.currentUser?.id)

        // Refreshing downloads the project again from the config server; removing drops the other one.
        openSettings()
        val viewModel = GlobalContext.get().getScope(SettingsScope.getScopeId()).get<SettingsViewModel>()
        File(data, "wedge-demo.json").writeText(demo.replace("Warehouse demo", "Warehouse renamed"))
        viewModel.onRefresh()
        waitUntil { users.currentUser?.name?.get() == "Warehouse renamed" }
        viewModel.onSettingsAction(SettingsAction.RemoveProject("wedge-second"))
        waitUntil { "1 project" in shown() }
        assertEquals(listOf("wedge-demo"), users.getAllUsers().map { it.id })
        assertTrue("Warehouse renamed" in shown())

        // Heights: the landscape list comes first, then the portrait one; the keyboard reads both from the store.
        val store = GlobalContext.get().get<ViewSettingsStore>()
        tap("Height")
        tap("Large")
        tap("Small", 1)
        waitUntil { runBlocking { store.getLandscapeSize() to store.getPortraitSize() } == ("L" to "S") }
        tap("Back")

        // Language: the keyboard's locale and layout.
        tap("Languages")
        tap("Deutsch (DE) – QWERTZ")
        waitUntil { runBlocking { store.getLocale() to store.getLayout() } == ("de-DE" to "QWERTZ") }
        data.deleteRecursively()
    }

    private fun openSettings() {
        waitUntil { destination() == R.id.home }
        activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.overview_menu_action, 0)
        waitUntil { destination() == R.id.settings_screen && shown().isNotEmpty() }
    }

    private fun type(code: String) {
        val editor = activity.findViewById<EditText>(R.id.sign_in_editor)
        editor.setText(code)
        editor.onEditorAction(EditorInfo.IME_ACTION_GO)
    }

    private fun destination() = activity.findNavController(R.id.nav_host_fragment).currentDestination?.id

    private fun tapView(text: String) {
        (allViews(activity.window.decorView).first { it is android.widget.TextView && it.text.toString() == text }.parent as View).performClick()
        idle()
    }

    private fun allViews(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { allViews(g.getChildAt(it)) } } ?: emptyList())

    private fun nodes(): List<SemanticsNode> {
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return allViews(activity.window.decorView).filterIsInstance<ViewRootForTest>().flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun labelsOf(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    /** Every text the settings screen shows. */
    private fun shown(): List<String> = nodes().flatMap { labelsOf(it) }

    /** Taps what shows this text, as a user does. */
    private fun tap(label: String, index: Int = 0) {
        waitUntil { shown().count { it == label } > index }
        var node: SemanticsNode? = nodes().filter { label in labelsOf(it) }.getOrNull(index) ?: error("'$label' not shown in ${shown()}")
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun idle() = repeat(5) { step() }

    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun step() {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        allViews(activity.window.decorView).filterIsInstance<ViewRootForTest>().forEach { it.measureAndLayoutForTest() }
        ShadowLooper.idleMainLooper()
    }

    private fun waitUntil(condition: () -> Boolean) {
        repeat(200) {
            if (condition()) return
            step()
            Thread.sleep(50)
        }
        assertTrue("timed out", condition())
    }
}
