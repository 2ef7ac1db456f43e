/*
 * Handles sign-in for the app: login matches a deep link against the sign-in pattern, loads a
 * deployment through an Rx call and turns that callback into a suspend result. isLoginAvailable
 * only checks whether the user repository holds a current user.
 */
package app.auth

import app.analytics2.AppEvent
import app.analytics2.EventHandler
import app.input2.AppInputRepository
import app.user.UserRepository
import patterns.SignInPatterns
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import wedge3.WedgeDeploymentSource

class AppInputRepositoryImpl(
    private val userService: UserRepository,
    private val downloadService: WedgeDeploymentSource,
    private val analytics: EventHandler,
) : AppInputRepository {

    override fun isLoginAvailable(): Boolean {
        return userService.currentUser != null
    }

    override suspend fun login(loginDeepLink: String): Result<Unit> {
        // The coroutine resumes with a failure on a pattern mismatch, and otherwise from the
        // success or error callback of the load.
        return suspendCoroutine { continuation ->
            val matcher = SignInPatterns.signInLinkPattern().matcher(loginDeepLink)
            // The pattern must capture at least two groups, since group 1 gives the server's base
            // URL and group 2 the project's uuid.
            if (!matcher.matches() || matcher.groupCount() <= 1) {
                continuation.resume(
                    Result.failure(
                        Throwable("DeepLink does not match sign in url pattern"),
                    ),
                )
            } else {
                val disposables = CompositeDisposable()
                // A capture group that took no part in the match yields null, which becomes an
                // empty string here.
                val baseDeploymentUrl = matcher.group(1) ?: ""
                val uuid = matcher.group(2) ?: ""
                downloadService
                    .loadDeploymentByUuid(baseDeploymentUrl, uuid, true)
                    .subscribe(
                        {
                            // If the load finishes synchronously, this runs before addTo, and
                            // RxJava then disposes the subscription as soon as it is added to the
                            // disposed composite.
                            disposables.dispose()
                            continuation.resume(Result.success(Unit))
                            // The analytics event is sent only after a successful load, and after
                            // the caller has been resumed.
                            analytics.handleEvent(AppEvent.LoginDeepLink)
                        },
                        {
                            disposables.dispose()
                            continuation.resume(
                                Result.failure(it),
                            )
                        },
                    )
                    .addTo(disposables)
            }
        }
    }

    companion object
}
