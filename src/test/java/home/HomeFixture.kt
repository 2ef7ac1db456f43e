package home

import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.findNavController
import app.injection.AppComponent
import app.user.License
import app.user.MinimumSupportedVersion
import app.user.User
import com.belritra.configs.Config
import com.belritra.keyboardwedge.R
import com.belritra.keyboardwedge.ui.main.MainActivity
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** What the home screen tests share: the device's keyboard settings, a signed-in user, the screen. */
object HomeFixture {
    val app get() = RuntimeEnvironment.getApplication()

    /** Lets the main thread run [ms] of time (debounced navigation, polling, dialogs). */
    fun idle(ms: Long = 1_000) = repeat((ms / 100).toInt()) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }

    /** Waits for work done on background threads (the config store) to reach the screen. */
    fun waitFor(what: String, condition: () -> Boolean) {
        repeat(50) { if (condition()) return; Thread.sleep(150); idle(100) }
        assertTrue(what, condition())
    }

    /** The app's keyboard in the system's input-method settings: enabled, and the default one. */
    fun setKeyboard(enabled: Boolean, default: Boolean) {
        val info = InputMethodInfo(app.packageName, "com.belritra.keyboard.ExpressKeyboardService", "Keyboard Wedge", null)
        shadowOf(app.getSystemService(InputMethodManager::class.java)).setEnabledInputMethodInfoList(if (enabled) listOf(info) else emptyList())
        Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, if (default) info.id else "com.other/.Keyboard")
    }

    /** Stores a signed-in user with these project configs, as sign-in does. */
    fun signIn(licenseKey: String = "user-1", configsJson: String = "[]", minimumVersion: MinimumSupportedVersion? = null, id: String = "0") {
        val component = AppComponent.globalComponent
        val user = User(id = id, license = License(licenseKey, emptyList(), ""), minimumSupportedVersion = minimumVersion)
        user.changeRegistry.set(true)
        component.data.addUser(user)
        component.core.saveCloudConfigs(component.gson.fromJson<List<Config>>(configsJson, object : TypeToken<ArrayList<Config>>() {}.type))
    }

    fun startHome(): ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup().also { idle() }

    fun MainActivity.nav(): NavController = findNavController(R.id.nav_host_fragment)

    fun MainActivity.shows(text: String): Boolean = find(window.decorView, text)?.isShown == true

    /** The home screen's state comes from the config store's thread: waits until [text] is shown. */
    fun MainActivity.waitToShow(text: String) = waitFor("\"$text\" is shown") { shows(text) }

    /** Taps the entry that shows [text], as a user does: the nearest view that takes the tap. */
    fun MainActivity.tap(text: String) {
        var view: View? = find(window.decorView, text) ?: error("no \"$text\" on screen")
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
        idle()
    }

    private fun find(view: View, text: String): View? {
        if (view is TextView && view.text?.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }
}
