/*
 * Offers a suspending enabled check and entry loading, plus a non-suspending Flow of the enabled
 * state.
 */
package app.floatingbutton

import config.section.AppProfile
import kotlinx.coroutines.flow.Flow

interface FloatingButtonRepository {
    suspend fun checkEnabled(): Boolean

    fun observeEnabled(): Flow<Boolean>

    suspend fun loadEntries(): List<AppProfile>
}
