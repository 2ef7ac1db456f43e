/*
 * Contract for reading, caching, adding, deleting and deactivating users, with the current user
 * exposed as a property.
 */
package app.user

interface UserRepository {
    val currentUser: User?
    fun getAllUsers(): List<User>
    fun getCachedUsers(): List<User>
    fun deleteUser(uuid: String, notifyChanges: Boolean)
    fun deleteUsers(users: List<User>, notifyChanges: Boolean)
    fun addUser(user: User)
    fun deactivateCurrentUser()
}
