package app.scanning

import config.section.toWildcardRegex
import config.service.ConfigService
import foregroundapp.ForegroundAppRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform
import scan.mode.ScanResultStream

/**
 * A use case that emits intent results for barcodes, tying a foreground application's
 * configuration to a barcode scan.
 *
 * @param scannerResultRepository emits barcode scans as they occur.
 * @param configService the configuration service, which maps applications to intent
 *   output.
 * @param foregroundAppRepository a repository that contains the latest foreground
 *   application info.
 */
class IntentResultUseCase(
    private val configService: ConfigService,
    private val scannerResultRepository: ScanResultStream,
    private val foregroundAppRepository: ForegroundAppRepository
) {
    /**
     * Each get builds a new flow. A scan emits nothing when there is no last app info, no config
     * or profiles, or no matching profile.
     */
    val intentResults: Flow<IntentData>
        get() = scannerResultRepository.scanResults.transform { data ->
                val appInfo = foregroundAppRepository.lastAppInfo.value ?: return@transform
                val appProfiles = configService.getConfig()?.appProfiles?.profiles ?: return@transform
                // Profiles that disable system scan triggers are skipped. The first profile with a
                // wildcard pattern matching the class name wins, so list order settles overlaps.
                appProfiles.filter { !it.disableSystemScanTriggers }
                    .find { appProfile ->
                        appProfile.foregroundActivities.any { it.toWildcardRegex().matches(appInfo.className) }
                    }?.let { appProfile ->
                        emit(IntentData(data, appProfile.intentOutput))
                    }
            }
}
