/*
 * Loader contract: each call fetches and applies a deployment, completing or failing as one
 * Completable.
 */
package wedge3

import io.reactivex.Completable

import app.user.User

interface WedgeDeploymentSource {
    fun syncDeployment(user: User): Completable
    fun loadDeployment(user: User): Completable
    fun loadDeploymentByUuid(
        baseDeploymentUrl: String?,
        uuid: String,
        signOutPreviousUser: Boolean
    ): Completable
}
