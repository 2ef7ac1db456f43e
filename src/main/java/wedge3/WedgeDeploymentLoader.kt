/*
 * Fetches a wedge deployment and applies it locally. Each of the three public entry points calls
 * fetchDeployment with its own FetchType. The request runs on an IO thread. A 2xx reply with a
 * config becomes a user, which is added to the repository, and its config is saved. The fetch type
 * then decides the analytics event and whether scan modes are reset. Any other reply fails the
 * returned Completable, which signals on the main thread.
 */
package wedge3

import io.reactivex.Completable

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import app.analytics2.AppEvent
import app.analytics2.EventHandler
import android.util.Log
import com.belritra.cloud.HttpStatusException
import com.belritra.cloud.TrialExpiredHttpException
import config.service.ConfigService
import java.net.HttpURLConnection
import app.user.User
import app.user.UserRepository

class WedgeDeploymentLoader(
    private val wedgeDeploymentService: WedgeDeploymentService,
    private val userFactory: User.UserFactory,
    private val scanModeInitializer: ScanModeInitializer,
    private val userService: UserRepository,
    private val configService: ConfigService
) : WedgeDeploymentSource, KoinComponent {

    /**
     * Looked up in Koin lazily, from the component's own scope if there is one, else from the root
     * scope.
     */
    private val analytics: EventHandler by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val component: KoinComponent = this
        (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get<EventHandler>(EventHandler::class, null, null)
    }

    override fun syncDeployment(user: User): Completable =
        fetchDeployment(
            baseDeploymentUrl = user.baseDeploymentUrl,
            uuid = user.id,
            fetchType = FetchType.Refresh
        )

    override fun loadDeployment(user: User): Completable =
        fetchDeployment(
            baseDeploymentUrl = user.baseDeploymentUrl,
            uuid = user.id,
            fetchType = FetchType.Standard
        )

    override fun loadDeploymentByUuid(
        baseDeploymentUrl: String?,
        uuid: String,
        signOutPreviousUser: Boolean
    ) = fetchDeployment(
        baseDeploymentUrl = baseDeploymentUrl,
        uuid = uuid,
        fetchType = FetchType.SignIn,
        signIn = true,
        signOutPreviousUser = signOutPreviousUser
    )

    private fun fetchDeployment(
        baseDeploymentUrl: String?,
        uuid: String,
        fetchType: FetchType,
        signIn: Boolean = false,
        signOutPreviousUser: Boolean = false
    ): Completable = wedgeDeploymentService.getDeployment(
        url = WedgeDeploymentUrls.deploymentUrl(baseDeploymentUrl, uuid),
        queryMap = mutableMapOf<String, String>().apply {
            // Only the sign-in fetch leaves out refresh=true; Standard and Refresh both send it.
            if (!signIn) {
                put("refresh", "true")
            }
        }
    ).subscribeOn(Schedulers.io())
        .map { response ->
            val status = response.code()
            // A null body is only logged here. It then fails the config check below and ends as an
            // HttpStatusException carrying the 2xx status.
            val body = response.body()

            if (body == null) {
                Log.e("BelritraSDK", "downloadService returned null body")
            }

            when {
                status in successRange && body?.config != null -> {
                    userFactory.withBaseDeploymentUrl(
                        user = body,
                        baseDeploymentUrl = baseDeploymentUrl
                    ).let { user ->
                        if (signOutPreviousUser) {
                            userService.deactivateCurrentUser()
                        }
                        user.changeRegistry.set(true)
                        userService.addUser(user)
                    }

                    configService.saveCloudConfigs(listOf(body.config))

                    trackFetchType(fetchType)
                    applyScanMode(fetchType)
                }

                // A 403 is reported as an expired trial. Every other non-success status, such as
                // 404, becomes an HttpStatusException.
                status == HttpURLConnection.HTTP_FORBIDDEN -> throw TrialExpiredHttpException()
                else -> throw HttpStatusException(status)
            }
        }.ignoreElement()
        .observeOn(AndroidSchedulers.mainThread())

    private fun trackFetchType(fetchType: FetchType) {
        when (fetchType) {
            FetchType.Standard -> Unit
            FetchType.SignIn -> analytics.handleEvent(AppEvent.Login)
            FetchType.Refresh -> analytics.handleEvent(AppEvent.ProjectRefresh)
        }
    }

    private fun applyScanMode(fetchType: FetchType) {
        // Sign-in and refresh reset the scan modes; a plain load leaves them untouched.
        if (fetchType != FetchType.Standard) {
            scanModeInitializer.setInitialScanningMode()
        }
    }

    private companion object {
        private val successRange = 200..299
    }
}
