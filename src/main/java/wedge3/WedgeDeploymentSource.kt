package wedge3

import app.user.User

interface WedgeDeploymentSource {
    fun syncDeployment(user: User): yc.b_2
    fun loadDeployment(user: User): yc.b_2
    /**
     * When signOutPreviousUser is set, the current user is deactivated before the new one is
     * added.
     */
    fun loadDeploymentByUuid(
        baseDeploymentUrl: String?,
        uuid: String,
        signOutPreviousUser: Boolean
    ): yc.b_2
}
