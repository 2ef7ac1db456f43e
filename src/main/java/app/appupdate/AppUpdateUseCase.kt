/*
 * One-shot update check that suspends and returns the computed state.
 */
package app.appupdate

interface AppUpdateUseCase {
    suspend fun getAppUpdateState(): AppUpdateState
}
