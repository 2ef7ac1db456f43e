/*
 * Reads the minimum supported version from the current user, giving null when there is no current
 * user or the user has none.
 */
package app.platform

import app.appupdate.MinimumSupportedVersionRepository
import app.user.MinimumSupportedVersion
import app.user.UserRepository

/**
 * Provides access to account information of the user.
 */
class UserAccountProvider(
    private val userService: UserRepository,
) : MinimumSupportedVersionRepository {

    override fun getMinimumSupportedVersion(): MinimumSupportedVersion? {
        return userService.currentUser?.minimumSupportedVersion
    }
}
