/*
 * Provides the minimum supported version record, or null when there is none.
 */
package app.appupdate

import app.user.MinimumSupportedVersion

interface MinimumSupportedVersionRepository {
    fun getMinimumSupportedVersion(): MinimumSupportedVersion?
}
