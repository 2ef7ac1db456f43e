package app.platform

import io.reactivex.disposables.Disposable
import app.appupdate.ConfigRepository
import app.user.UserRepository
import wedge3.WedgeDeploymentSource

/**
 * Starts the download for the current user.
 * Disposes the previous download before starting a new one,
 * and disposes the download once it completes or fails.
 */
class DownloadStarter(
    private val userService: UserRepository,
    private val downloadService: WedgeDeploymentSource,
) : ConfigRepository {

    /**
     * Latest download, kept so the next refresh or its own callbacks can dispose it.
     */
    private var subscription: Disposable? = null

    override fun refresh() {
        // Without a current user, nothing is disposed or started.
        val user = userService.currentUser ?: return

        subscription?.dispose()
        subscription = downloadService.loadDeployment(user).subscribe(
            {
                // Complete
                subscription?.dispose()
            },
            {
                // Error
                subscription?.dispose()
            }
        )
    }
}
