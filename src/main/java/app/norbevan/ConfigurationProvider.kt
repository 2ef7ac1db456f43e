package app.norbevan

import com.belritra.configs.Height
import com.belritra.configs.Style

/**
 * Interface for providing the style and height configurations for the keyboard.
 */
interface ConfigurationProvider {

    /**
     * Provides a [ConfigSource] for the keyboard's [Height] configuration.
     *
     * @return A [ConfigSource] that loads [Height] objects.
     */
    fun getHeightConfiguration(): ConfigSource<Height?>

    /**
     * Provides a [ConfigSource] for the keyboard's [Style] configuration.
     *
     * @return A [ConfigSource] that loads [Style] objects.
     */
    fun getStyleConfiguration(): ConfigSource<Style?>
}
