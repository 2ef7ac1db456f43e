/*
 * Adapts SyremexEngine to ServicesEngineInterface and forwards keyboard events to its current API.
 * Language pack metadata queries return null unless jetEnabled is set. The version queries also
 * turn exceptions into null, while the default keyboard and keyboard name queries let them
 * propagate. Event forwarding calls do nothing while no API is loaded. updateConfiguration either
 * rebuilds the API or pushes settings into the live one, and getKeyboardButtons retypes keys for
 * Flick layouts.
 */
package app.syremex.engine

import co.quavinia.syremex.core.api.PressPosition
import co.quavinia.syremex.core.keyboard.KeyboardConfiguration
import co.quavinia.syremex.core.keyboard.KeyboardDimensions
import co.quavinia.syremex.core.keyboard.KeyboardHelper
import co.quavinia.syremex.services.interfaces.ServicesEngineInterface
import com.syntellia.syremex.api.FLKey
import com.syntellia.syremex.api.SyremexAPI
import com.syntellia.syremex.api.shared.FileDescriptorData
import java.io.FileDescriptor
import keyboard.KeyboardKeyUtils

class SyremexServicesEngine(val wrapper: SyremexEngine) : ServicesEngineInterface {
    /**
     * Each metadata query has a path form and a descriptor form with offset and length, matching
     * the two ways ApiLoader opens packs.
     */
    override fun languagePackVersion(path: String): String? {
        return if (wrapper.jetEnabled) {
            try {
                SyremexAPI.getJetFileMetaData(FileDescriptorData(path)).version
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
    }

    override fun languagePackVersionFD(fd: FileDescriptor, fdOffset: Long, length: Long): String? {
        return if (wrapper.jetEnabled) {
            try {
                SyremexAPI.getJetFileMetaData(FileDescriptorData(fd, fdOffset, length)).version
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
    }

    override fun defaultKeyboardName(path: String): String? {
        return if (wrapper.jetEnabled) {
            SyremexAPI.getJetFileMetaData(FileDescriptorData(path)).defaultKeyboard
        } else {
            null
        }
    }

    override fun defaultKeyboardFDName(fd: FileDescriptor, fdOffset: Long, length: Long): String? {
        return if (wrapper.jetEnabled) {
            SyremexAPI.getJetFileMetaData(FileDescriptorData(fd, fdOffset, length)).defaultKeyboard
        } else {
            null
        }
    }

    override fun resourceKeyboardNames(path: String): Array<String>? {
        return if (wrapper.jetEnabled) {
            SyremexAPI.getJetFileMetaData(FileDescriptorData(path)).keyboardNames
        } else {
            null
        }
    }

    override fun resourceKeyboardFDNames(fd: FileDescriptor, fdOffset: Long, length: Long): Array<String>? {
        return if (wrapper.jetEnabled) {
            SyremexAPI.getJetFileMetaData(FileDescriptorData(fd, fdOffset, length)).keyboardNames
        } else {
            null
        }
    }

    fun setMicEnabled(enabled: Boolean) {
        wrapper.api?.setIsMicEnabled(enabled)
    }

    fun startSession(id: String) {
        wrapper.api?.startSession(id)
    }

    fun endSession(): String? {
        return wrapper.api?.endSession()
    }

    /**
     * Flattens PressPosition into the engine's argument order: the duration truncated to Int, then
     * the press start and end points, then the key area's center and size.
     */
    fun sendTapAction(label: String, action: Int, pressPosition: PressPosition) {
        wrapper.api?.sendTapAction(
            label,
            action,
            pressPosition.durationMillis.toInt(),
            pressPosition.pressStart.x,
            pressPosition.pressStart.y,
            pressPosition.pressEnd.x,
            pressPosition.pressEnd.y,
            pressPosition.area.centerX(),
            pressPosition.area.centerY(),
            pressPosition.area.width(),
            pressPosition.area.height()
        )
    }

    fun sendCharacter(char: String, pressPosition: PressPosition) {
        wrapper.api?.sendCharacterWithParams(
            char,
            pressPosition.durationMillis.toInt(),
            pressPosition.pressStart.x,
            pressPosition.pressStart.y,
            pressPosition.pressEnd.x,
            pressPosition.pressEnd.y,
            pressPosition.area.centerX(),
            pressPosition.area.centerY(),
            pressPosition.area.width(),
            pressPosition.area.height()
        )
    }

    /**
     * Here the duration goes last, after the area values, unlike in sendTapAction and
     * sendCharacter.
     */
    fun sendNextWordCandidate(nextWord: String, position: PressPosition?) {
        if (position != null) {
            wrapper.api?.sendNextWordPredictionCandidate(
                nextWord,
                position.pressStart.x,
                position.pressStart.y,
                position.pressEnd.x,
                position.pressEnd.y,
                position.area.centerX(),
                position.area.centerY(),
                position.area.width(),
                position.area.height(),
                position.durationMillis.toInt()
            )
        } else {
            // Without a position, all coordinates, sizes and the duration are sent as zero.
            wrapper.api?.sendNextWordPredictionCandidate(nextWord, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0)
        }
    }

    /**
     * Takes the rebuild path only when requiresReload sees a change; otherwise the API is kept and
     * updated in place.
     */
    fun updateConfiguration(configuration: KeyboardConfiguration, dimensions: KeyboardDimensions) {
        if (wrapper.requiresReload(configuration)) {
            // Runs before initialize, which builds the bundle path from personalisationManager's
            // bundleFileName.
            wrapper.personalisationManager.applyConfiguration(configuration)
            wrapper.shutdown()

            val initialized = wrapper.initialize(configuration)
            wrapper.api?.setPlatformKeyboardSize(dimensions.keyboardWidth, dimensions.keyboardHeight)

            // initialized mirrors the load result, so after a failed load the next shutdown does
            // nothing.
            wrapper.initialized = initialized
            // Stored even when loading failed, so the next requiresReload compares against this
            // configuration.
            wrapper.currentConfiguration = configuration
        } else {
            val settings = wrapper.apiLoader.buildSettings(configuration)
            // Sends the full settings map, not only the changed entries, into the running API.
            wrapper.api?.setSettings(settings.keys.toTypedArray(), settings.values.toTypedArray())
            wrapper.api?.setPlatformKeyboardSize(dimensions.keyboardWidth, dimensions.keyboardHeight)
            wrapper.applyDataCapture(configuration)
            wrapper.currentConfiguration = configuration
        }
    }

    /**
     * Rebuilds regardless of requiresReload and returns whether an API was loaded.
     */
    fun applyConfiguration(configuration: KeyboardConfiguration, dimensions: KeyboardDimensions): Boolean {
        wrapper.shutdown()
        val initialized = wrapper.initialize(configuration)
        wrapper.api?.setPlatformKeyboardSize(dimensions.keyboardWidth, dimensions.keyboardHeight)

        wrapper.initialized = initialized
        wrapper.currentConfiguration = configuration

        return initialized
    }

    fun getActiveKeyboardId(): Int {
        // Returns 0 when no API is loaded.
        return wrapper.api?.getActiveKeyboardID() ?: 0
    }

    /**
     * The Flick rules change buttonType on the FLKey objects the engine returned and give back
     * those same objects.
     */
    fun getKeyboardButtons(keyboardId: Int): List<FLKey> {
        val buttons = wrapper.api?.getButtonsForKeyboard(keyboardId)
        // With no API the name is empty, so the non-Flick branch returns an empty list.
        val layoutName = wrapper.api?.getCurrentKeyboardLayoutName().orEmpty()

        // Flick layouts get their own button types for the kana keys and for button type 5
        return if (layoutName.contains("Flick")) {
            buttons?.map { button ->
                if (KeyboardKeyUtils.isFunctionKey(button)) {
                    // Only function keys with a kana label are retyped. For example, a function
                    // key labelled か becomes 999 and one labelled 小 becomes 998, while other
                    // function keys keep their type.
                    if (kanaCharacters.contains(KeyboardKeyUtils.primaryLabel(button))) {
                        button.buttonType =
                            if (specialCharacters.contains(KeyboardKeyUtils.primaryLabel(button))) 998 else 999
                    }
                } else if (button.buttonType == 5) {
                    // Non-function keys of type 5 become 997, in Flick layouts only.
                    button.buttonType = 997
                }
                button
            } ?: emptyList()
        } else {
            buttons?.toList() ?: emptyList()
        }
    }

    fun sendPackageName() {
        // Skipped when KeyboardHelper reports no package name; otherwise sends just the one
        // packageName setting.
        KeyboardHelper.currentPackageName()?.let { packageName ->
            wrapper.api?.setSettings(arrayOf("packageName"), arrayOf<Any>(packageName))
        }
    }

    /**
     * specialCharacters is a subset of kanaCharacters, and a label must be in both to get 998.
     */
    companion object {
        val kanaCharacters = listOf("あ", "か", "さ", "た", "な", "は", "ま", "ら", "や", "わ", "句", "小")
        val specialCharacters = setOf("小", "句")
    }
}
