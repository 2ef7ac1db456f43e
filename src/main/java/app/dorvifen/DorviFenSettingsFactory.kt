/*
 * Contract for building DorviFen settings for a given label type.
 */
package app.dorvifen

import app.label.DorviFenSettings
import app.zallador.DorviFenType

interface DorviFenSettingsFactory {
    fun createSettings(type: DorviFenType): DorviFenSettings
}
