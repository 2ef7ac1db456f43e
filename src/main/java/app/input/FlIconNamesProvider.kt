/*
 * Lists the text of every Icon value whose isFLIcon flag is set.
 */
package app.input

import co.quavinia.syremex.core.keyboard.Icon

internal object FlIconNamesProvider : () -> List<String> {
    override fun invoke(): List<String> = Icon.values().filter { it.isFLIcon }.map { it.text }
}
