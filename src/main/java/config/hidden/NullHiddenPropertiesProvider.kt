package config.hidden

import com.google.gson.k_2

/**
 * hiddenProperties is always null, whatever the config holds.
 */
class NullHiddenPropertiesProvider : HiddenPropertiesProvider {

    override val hiddenProperties: k_2?
        get() = null

}
