/*
 * Supplies the keyboard's typing configuration through one suspending call.
 */
package app.norbevan

import co.quavinia.syremex.core.keyboard.KeyboardConfiguration

interface TypingConfigurationProvider {

    suspend fun getTypingConfiguration(): KeyboardConfiguration.TypingConfiguration
}
