/*
 * Reads text-injection settings from the wedge section of the config, fetching the config again on
 * every call, and maps key presses to Android key codes and IME action codes. A missing config,
 * wedge or field gives null for the text and key-press settings, and fixed defaults for the mode
 * and delays. The key-code lookups never read the config.
 */
package app.keyboard.injection

import android.view.KeyEvent
import com.belritra.configs.Config
import com.belritra.configs.InjectionMode
import config.service.ConfigService

/**
 * Implementation that retrieves configuration from ConfigService.
 * Note: All config access methods are suspend functions because they delegate to
 * configService.getConfig(), which is a suspend function.
 */
class TextInjectionProviderImpl(
    private val configService: ConfigService
) : TextInjectionProvider {
    /**
     * Lets callers turn a newline or tab character in text into its key event code. Any other
     * character has no entry.
     */
    private val keyCodes: Map<String, Int> =
        mapOf("\n" to KeyEvent.KEYCODE_ENTER, "\t" to KeyEvent.KEYCODE_TAB)

    override suspend fun getAppendStart(): String? {
        return configService.getConfig()?.wedge?.scanResultTransformation?.start
    }

    override suspend fun getAppendEnd(): String? {
        return configService.getConfig()?.wedge?.scanResultTransformation?.end
    }

    override suspend fun getAppendKeyPress(): Config.KeyPress? {
        return configService.getConfig()?.wedge?.appendKeyPress
    }

    override suspend fun getInjectionMode(): InjectionMode {
        return configService.getConfig()?.wedge?.injectionMode ?: InjectionMode.DEFAULT
    }

    override suspend fun getInitialDelay(): Long {
        // With no config, no wedge or no value set, the initial delay is 200, the character delay
        // is 0 and the list-building delay is 200.
        return configService.getConfig()?.wedge?.initialDelay ?: 200L
    }

    override suspend fun getCharacterDelay(): Long {
        return configService.getConfig()?.wedge?.characterDelay ?: 0L
    }

    override suspend fun getListBuildingDelayMillis(): Long {
        return configService.getConfig()?.wedge?.listBuildingDelay ?: 200L
    }

    override suspend fun getListBuildingDelimiter(): String? {
        return configService.getConfig()?.wedge?.listBuildingSeparator
    }

    /**
     * Several key presses collapse to one code: four enter-like presses give KEYCODE_ENTER and two
     * tab-like presses give KEYCODE_TAB. Every other press gives -1, so TAB and ACTION_TAB return
     * -1 here even though getImeActionCode maps them.
     */
    override fun getEnterKeyCode(keyPress: Config.KeyPress): Int {
        return when (keyPress) {
            Config.KeyPress.CARRIAGE_RETURN,
            Config.KeyPress.ENTER,
            Config.KeyPress.NEWLINE,
            Config.KeyPress.TEXT_ENTER -> KeyEvent.KEYCODE_ENTER
            Config.KeyPress.TEXT_TAB,
            Config.KeyPress.TAB_CHAR -> KeyEvent.KEYCODE_TAB
            else -> -1
        }
    }

    /**
     * Literals equal the EditorInfo constants.
     * Unmapped key presses return -1.
     */
    override fun getImeActionCode(keyPress: Config.KeyPress): Int {
        return when (keyPress) {
            Config.KeyPress.ACTION_GO -> 0x00000002 // EditorInfo.IME_ACTION_GO
            Config.KeyPress.ACTION_DONE -> 0x00000006 // EditorInfo.IME_ACTION_DONE
            Config.KeyPress.ACTION_SEARCH -> 0x00000003 // EditorInfo.IME_ACTION_SEARCH
            Config.KeyPress.NAV_PREVIOUS -> 0x00000007 // EditorInfo.IME_ACTION_PREVIOUS
            Config.KeyPress.NAV_NEXT -> 0x00000005 // EditorInfo.IME_ACTION_NEXT
            // TAB and ACTION_TAB share NAV_NEXT's code, so they request the next-field IME action
            // instead of a tab key event.
            Config.KeyPress.TAB, Config.KeyPress.ACTION_TAB -> 0x00000005 // EditorInfo.IME_ACTION_NEXT
            else -> -1
        }
    }

    override fun getKeyCodes(): Map<String, Int> = keyCodes
}
