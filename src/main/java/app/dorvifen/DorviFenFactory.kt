/*
 * Contract for building a DorviFen instance from its settings.
 */
package app.dorvifen

import app.label.DorviFen
import app.label.DorviFenSettings

interface DorviFenFactory {
    fun create(settings: DorviFenSettings): DorviFen
}
