/*
 * Exposes update-check results as a stream that observers can collect.
 */
package app.appupdate

import kotlinx.coroutines.flow.Flow

interface AppUpdateStateSource {
    fun getState(): Flow<AppUpdateState>
}
