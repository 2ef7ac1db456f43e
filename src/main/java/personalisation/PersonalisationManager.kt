package personalisation

import android.content.Context
import co.quavinia.syremex.core.keyboard.KeyboardConfiguration

/**
 * Names the customization bundle the engine loads, as the keyboard configuration gives it.
 */
class PersonalisationManager(val context: Context) {
    var bundleFileName: String = KeyboardConfiguration.CustomizationBundleConfiguration().bundleFileName

    fun applyConfiguration(configuration: KeyboardConfiguration) {
        bundleFileName = configuration.customizationBundle.bundleFileName
    }
}
