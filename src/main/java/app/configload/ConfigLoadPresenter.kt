/*
 * Reads device-management restrictions on each resume or reload and turns them into a sign-in. A
 * user id with non-empty configs is stored locally and sign-in fires at once. Failing that, a
 * server URL starts a deployment download: success logs an event and fires sign-in, and failure
 * sets the error text. The view binds to the visibility fields, the error text and the sign-in
 * subject.
 */
package app.configload

import io.reactivex.Completable
import io.reactivex.subjects.PublishSubject

import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import base.BasePresenter
import com.belritra.cloud.HttpStatusException
import com.belritra.cloud.TrialExpiredHttpException
import com.belritra.express.mdm.RestrictionsSource
import wedge3.WedgeDeploymentSource
import app.di2.ViewBinder
import app.analytics2.AppEvent
import app.analytics2.EventHandler
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import resources.ResourceResolver
import config.service.ConfigService
import strings.OverviewStrings
import app.user.License
import app.user.User
import app.user.UserRepository
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ConfigLoadPresenter(
    activityComponent: ViewBinder
) : BasePresenter(), ConfigLoadViewModel, KoinComponent {

    /**
     * These are lateinit, so reading any of them before injection throws, and loadConfig must not
     * run until then.
     */
    @Inject
    lateinit var resourceResolver: ResourceResolver

    @Inject
    lateinit var downloadService: WedgeDeploymentSource

    @Inject
    lateinit var userService: UserRepository

    @Inject
    lateinit var configService: ConfigService

    /**
     * Koin resolves these lazily on first access.
     */
    private val apiClient by inject<EventHandler>()
    private val mdmService by inject<RestrictionsSource>()

    override val contentVisibility = ObservableInt(GONE)
    override val progressVisibility = ObservableInt(GONE)
    override val errorText = ObservableField<String>("")
    /**
     * A PublishSubject drops sign-in events raised while nothing is subscribed.
     */
    override val signInEvent = PublishSubject.create<Unit>()

    init {
        activityComponent.bindHistory(this)
    }

    private fun showError(throwable: Throwable) {
        // TrialExpiredHttpException is tested first, so it wins if it is also an
        // HttpStatusException. Otherwise status 503 gives the server-error text and 404 gives the
        // request-failed text.
        when (throwable) {
            is TrialExpiredHttpException -> errorText.set(resourceResolver.getString(OverviewStrings.trialExpired))
            is HttpStatusException -> {
                if (throwable.statusCode in 500..599) {
                    errorText.set(resourceResolver.getString(OverviewStrings.serverError))
                } else {
                    errorText.set(resourceResolver.getString(OverviewStrings.requestFailed))
                }
            }
            else -> errorText.set(resourceResolver.getString(OverviewStrings.loadFailed))
        }
        progressVisibility.set(VISIBLE)
    }

    /**
     * Each call starts a new load and adds another subscription to disposables.
     */
    private fun loadConfig() {
        val userId = mdmService.userId
        val configs = mdmService.configs
        val url = mdmService.serverUrl

        // The local path needs both values. A null user id or empty configs falls through to the
        // URL branch, and with no URL nothing changes.
        if (userId != null && configs.isNotEmpty()) {
            val user = User(
                id = "0",
                license = License(userId, emptyList(), "")
            )

            user.changeRegistry.set(true)
            userService.addUser(user)

            configService.saveCloudConfigs(configs)
            signInEvent.onNext(Unit)
        } else if (url != null) {
            progressVisibility.set(GONE)
            contentVisibility.set(VISIBLE)

            // This is merged in so the stream does not complete before two seconds pass, even if
            // the download finishes sooner.
            val waitForSubscription = Completable.complete()
                .delay(2, TimeUnit.SECONDS)
            val observable = downloadService.loadDeploymentByUuid("https://ssl.cloud.example", url, false)
                .mergeWith(waitForSubscription)
            // The subscription is tracked in disposables. Success raises the LoginMdm and sign-in events;
            // failure shows the error text and hides the content.
            disposables.add(observable.subscribe(
                { retryLoad() },
                { handleLoadError(it) }
            ))
        }
    }

    private fun retryLoad() {
        apiClient.handleEvent(AppEvent.LoginMdm)
        signInEvent.onNext(Unit)
    }

    private fun handleLoadError(e: Throwable) {
        showError(e)
        contentVisibility.set(GONE)
    }

    override fun onResume() {
        super.onResume()
        loadConfig()
    }

    override fun reload() {
        loadConfig()
    }
}
