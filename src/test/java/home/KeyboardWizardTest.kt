package home

import android.app.Dialog
import android.provider.Settings
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.belritra.keyboardwedge.R
import com.belritra.keyboardwedge.ui.main.dialog.KeyboardConfigurationStep
import home.HomeFixture.idle
import home.HomeFixture.setKeyboard
import home.HomeFixture.startHome
import home.HomeFixture.tap
import home.HomeFixture.waitToShow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowInputMethodManager

/** The keyboard setup wizard opened from the home screen's card. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [KeyboardWizardTest.PickerShadow::class])
class KeyboardWizardTest {
    /** Notes that the system's keyboard picker was asked for (Robolectric has no picker). */
    @Implements(InputMethodManager::class)
    class PickerShadow : ShadowInputMethodManager() {
        @Implementation
        protected fun showInputMethodPicker() { pickerShown = true }
    }

    private fun openWizard(): Dialog {
        pickerShown = false
        startHome().get().apply { waitToShow("Enable keyboard") }.tap("Enable keyboard")
        return ShadowDialog.getLatestDialog()
    }

    private val Dialog.step get() = findViewById<ViewPager2>(R.id.view_pager).currentItem
    private val Dialog.button get() = findViewById<TextView>(R.id.close_button)

    @Test
    fun keyboardNotEnabledOpensTheInputMethodSettings() {
        setKeyboard(enabled = false, default = false)
        val wizard = openWizard()
        assertEquals(KeyboardConfigurationStep.ENABLE_KEYBOARD.stepNumber, wizard.step)
        assertEquals("Enable keyboard", wizard.button.text)
        wizard.button.performClick()
        idle()
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(HomeFixture.app).nextStartedActivity.action)
        // The keyboard is not enabled yet, so the wizard stays for the next step.
        assertTrue(wizard.isShowing)
        assertFalse(pickerShown)
    }

    @Test
    fun keyboardEnabledButNotChosenOpensThePicker() {
        setKeyboard(enabled = true, default = false)
        val wizard = openWizard()
        assertEquals(KeyboardConfigurationStep.SWITCH_KEYBOARD.stepNumber, wizard.step)
        assertEquals("Switch keyboard", wizard.button.text)
        wizard.button.performClick()
        idle()
        assertTrue(pickerShown)
        assertNull(shadowOf(HomeFixture.app).nextStartedActivity)
        assertFalse(wizard.isShowing)
    }

    companion object {
        var pickerShown = false
    }
}
