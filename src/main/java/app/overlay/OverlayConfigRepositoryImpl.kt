/*
 * Reads app profiles and the floating-button enabled flag from ConfigService, falling back to an
 * empty list or false whenever the config or any nested section is null.
 */
package app.overlay

import app.floatingbutton.FloatingButtonRepository
import config.section.AppProfile
import config.service.ConfigService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class OverlayConfigRepositoryImpl(
    private val configService: ConfigService,
) : FloatingButtonRepository {

    override suspend fun loadEntries(): List<AppProfile> {
        return configService.getConfig()?.appProfiles?.profiles ?: emptyList()
    }

    override suspend fun checkEnabled(): Boolean {
        return configService.getConfig()?.systemScanTriggers?.floatingButton?.enabled ?: false
    }

    override fun observeEnabled(): Flow<Boolean> {
        // distinctUntilChanged stops config edits that leave the flag unchanged from re-emitting
        // the same value to collectors.
        return configService.observeConfig().map { config ->
            config?.systemScanTriggers?.floatingButton?.enabled ?: false
        }.distinctUntilChanged()
    }
}
