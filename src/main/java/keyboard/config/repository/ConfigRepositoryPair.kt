/*
 * Bundles one height source and one style source behind ConfigurationProvider. Both getters return
 * the same injected instances on every call, without loading or caching.
 */
package keyboard.config.repository

import app.norbevan.ConfigSource
import app.norbevan.ConfigurationProvider
import com.belritra.configs.Height
import com.belritra.configs.Style

class ConfigRepositoryPair(
    private val height: ConfigSource<Height?>,
    private val style: ConfigSource<Style?>
) : ConfigurationProvider {
    override fun getHeightConfiguration(): ConfigSource<Height?> {
        return height
    }

    override fun getStyleConfiguration(): ConfigSource<Style?> {
        return style
    }
}
