package config.hidden

import com.google.gson.k_2

interface HiddenPropertiesProvider {

    /**
     * May be null, as NullHiddenPropertiesProvider always returns.
     */
    val hiddenProperties: k_2?

}
