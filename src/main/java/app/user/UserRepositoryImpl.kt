/*
 * Wraps UserStore with an in-memory user list and active user, and reloads both whenever
 * userStore.changes emits. Each reload is pushed into a PublishSubject as an Optional, and the
 * second init block passes the subscription of each non-null active user on currentUserStream to
 * the injected SubscriptionListener. Writes go straight to the store and refresh the cache only
 * when they publish.
 */
package app.user

import io.reactivex.subjects.PublishSubject
import android.annotation.SuppressLint
import app.analytics2.SubscriptionListener
import app.util.Optional
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import io.reactivex.Observable

@SuppressLint("CheckResult")
class UserRepositoryImpl(
    private val userStore: UserStore
) : UserRepository, KoinComponent {
    private val subscriptionListener: SubscriptionListener by inject()
    override var currentUser: User? = userStore.loadActiveUser()
    /**
     * Reloaded on every store change, with currentUser.
     */
    private var users: List<User> = userStore.loadAllUsers()
    private val userSubject = PublishSubject.create<Optional<User?>>()
    private val userStream = Observable.concat(
        Observable.just(getCachedUsers()),
        userStore.changes.map { userStore.loadAllUsers() })
    /**
     * Chosen once at construction; just captures the user loaded then, so every subscriber sees
     * that user first, and if none was active subscribers wait for the next store change.
     */
    val currentUserStream = if (currentUser == null) userSubject as Observable<Optional<User?>>
        else Observable.concat(Observable.just(Optional(currentUser)), userSubject)
    /**
     * Queries the store on every call, unlike getCachedUsers.
     */
    override fun getAllUsers(): List<User> = userStore.loadAllUsers()
    override fun getCachedUsers(): List<User> = users
    override fun deleteUser(uuid: String, notifyChanges: Boolean) {
        userStore.deleteUser(uuid, notifyChanges)
    }

    override fun deleteUsers(users: List<User>, notifyChanges: Boolean) {
        userStore.deleteUsers(users, notifyChanges)
    }

    override fun addUser(user: User) {
        userStore.storeUser(user)
    }

    /**
     * Saves without publishing, so currentUser and the cached list keep the old user until another
     * change is published.
     */
    override fun deactivateCurrentUser() {
        currentUser?.let { user ->
            updateUser(user, false)
        }
    }

    fun updateUser(user: User, notifyChanges: Boolean){
        userStore.saveUser(user, notifyChanges)
    }

    private fun updateSubscription(user: User) {
        subscriptionListener.onSubscriptionChanged(user.subscription?.id, user.subscription?.isTrial)
    }

    init {
        userStore.changes
            .map { userStore.loadAllUsers() }
            .map { loadedUsers ->
                users = loadedUsers
                // The active user is the first row whose active column was non-zero; with none,
                // currentUser becomes null and an Optional holding null is emitted.
                val loadedActiveUser = loadedUsers.firstOrNull { it.changeRegistry.get() }
                currentUser = loadedActiveUser
                return@map Optional(loadedActiveUser)
            }
            .subscribe(userSubject)
    }

    /**
     * Initializers run in declaration order, so currentUserStream already exists here; a user that
     * was active at construction has its subscription reported at once.
     */
    init {
        currentUserStream.subscribe { activeUser ->
            activeUser.value?.let { user ->
                updateSubscription(user)
            }
        }
    }
}
