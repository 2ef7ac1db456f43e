package com.belritra.keyboard

import android.text.InputType
import co.quavinia.syremex.core.keyboard.KeyboardConfiguration.DataCaptureMode
import co.quavinia.syremex.core.keyboard.KeyboardHelper
import co.quavinia.syremex.core.keyboard.KeyboardManager
import co.quavinia.syremex.services.activations.models.ActivationStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class KeyboardLicenceTest {

    /** The licence check sends the project's key to the licence server, which refuses it; the gated features stay locked. */
    @Test
    fun licenceIsRefusedAndGatedFeaturesStayLocked() {
        val host = KeyboardHost { inputType = InputType.TYPE_CLASS_TEXT }
        fun verdicts() = ShadowLog.getLogsForTag("SyremexSDK").map { it.msg }.filter { it.startsWith("Keyboard license") }
        waitUntil { verdicts().isNotEmpty() }
        assertEquals(setOf("Keyboard license not valid: licence refused"), verdicts().toSet())
        assertTrue(KeyboardServices.activations(), KeyboardServices.activations().contains("\"key\": \"LICENSE_ID_PLACEHOLDER\""))
        assertEquals(ActivationStatus.Invalid, KeyboardHelper.activationStatus())

        // What a licence would unlock: the app's own theme, data capture, the default apps.
        val manager = KeyboardManager.instance!!
        manager.configuration = manager.configuration.copy(dataCapture = DataCaptureMode.SessionBased())
        manager.applyConfiguration()
        host.layOut()
        val granted = manager.getCapabilityConfiguration()
        assertEquals("Light", manager.configuration.style.themeKey)
        assertEquals(null, granted.style.themeKey)
        assertEquals(DataCaptureMode.Disabled, granted.dataCapture)
        assertFalse(granted.defaultAppsEnabled)
        assertEquals("locked-light", manager.themeManager.currentTheme.key)
        host.tap("O", "k")
        assertEquals("Ok", host.text)
    }
}
