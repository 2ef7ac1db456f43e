/*
 * Contract for running a deep-link login and reporting whether login is available.
 */
package app.input2

interface AppInputRepository {
    suspend fun login(loginDeepLink: String): Result<Unit>
    fun isLoginAvailable(): Boolean
}
