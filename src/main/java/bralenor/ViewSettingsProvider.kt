/*
 * Returns a new view settings object with fixed flags and a top-right anchor on each call.
 */
package bralenor

import cyrilio.BraleNorViewSettings
import com.belritra.datacapture.core.common.geometry.Anchor

class ViewSettingsProvider {

    fun createViewSettings(): BraleNorViewSettings {
        return BraleNorViewSettings(
            false,
            true,
            true,
            Anchor.TOP_RIGHT
        )
    }
}
