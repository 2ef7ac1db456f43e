package app.keyboard.injection

import com.belritra.configs.Config
import com.belritra.configs.InjectionMode

/**
 * Provides access to text injection configuration from ConfigService.
 * Note: These methods are suspend functions because they access configService.getConfig(),
 * which is a suspend function.
 */
interface TextInjectionProvider {
    /**
     * Only the text and key-press getters are nullable; mode and delays always return a value.
     */
    suspend fun getAppendStart(): String?
    suspend fun getAppendEnd(): String?
    suspend fun getAppendKeyPress(): Config.KeyPress?
    suspend fun getInjectionMode(): InjectionMode
    suspend fun getInitialDelay(): Long
    suspend fun getCharacterDelay(): Long
    suspend fun getListBuildingDelayMillis(): Long
    suspend fun getListBuildingDelimiter(): String?
    fun getEnterKeyCode(keyPress: Config.KeyPress): Int
    fun getImeActionCode(keyPress: Config.KeyPress): Int
    fun getKeyCodes(): Map<String, Int>
}
