/*
 * Decides whether the installed app is below a minimum supported version and, if so, how urgent
 * the update is. getAppUpdateState reads the minimum-version record, today's date, the installed
 * version and store availability, and hands them to computeState. It then publishes the result
 * into a shared StateFlow. getState streams that flow with the initial null dropped, so observers
 * see nothing until getAppUpdateState has run once.
 */
package app.appupdate

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update

internal class AppUpdateUseCaseImpl(
      private val appUpdateAvailabilityReader: UpdateAvailabilityReader,
      private val minimumSupportedVersionRepository: MinimumSupportedVersionRepository,
      private val installedVersionRepository: AppVersionRepository,
      private val mdmRepository: MdmRepository,
      private val currentDateRepository: CurrentDateRepository,
) : AppUpdateUseCase, AppUpdateStateSource {
    
    /**
     * The null start marks "never checked". Because this is a StateFlow, a result equal to the
     * previous one is not emitted again.
     */
    private val state = MutableStateFlow<AppUpdateState?>(null)
    
    private val isMdm get() = mdmRepository.isMdm()

    override fun getState(): Flow<AppUpdateState> = state.filterNotNull()

    override suspend fun getAppUpdateState(): AppUpdateState {
        // When no minimum version exists, the run block is skipped and the result is UpToDate,
        // without reading the other repositories.
        val result = minimumSupportedVersionRepository.getMinimumSupportedVersion()
            ?.run {
                val priorityDate = enforcementDate.parseDate()
                // Today is formatted and re-parsed with the same pattern, so both dates sit at day
                // precision and compare by calendar day.
                val currentDate = currentDateRepository.formatCurrentDate("yyyy-MM-dd").parseDate()
                val minVer = version.parseVersion()
                val appVer = installedVersionRepository.getVersionName().parseVersion()
                val availability = appUpdateAvailabilityReader.getUpdateAvailability()

                computeState(
                    priorityDate = priorityDate,
                    currentDate = currentDate,
                    minVersion = minVer,
                    appVersion = appVer,
                    availability = availability
                )
            }
            ?: AppUpdateState.UpToDate

        state.update { result }
        return result
    }

    private fun computeState(
        priorityDate: Date,
        currentDate: Date,
        minVersion: Version,
        appVersion: Version,
        availability: UpdateAvailability
    ): AppUpdateState =
        when {
            // Only a strictly lower installed version needs an update, so equal versions are up to
            // date. askAdmin is true when availability is Downloaded or Pending, per the
            // isDownloaded and isAvailable extensions.
            appVersion.isLessThan(minVersion) -> AppUpdateState.UpdateAvailable(
                isMdm = isMdm,
                askAdmin = availability.isDownloaded || availability.isAvailable,
                updatePriority = getUpdatePriority(
                    priorityDate,
                    currentDate
                )
            )
            else -> AppUpdateState.UpToDate
        }

    private fun getUpdatePriority(
        priorityDate: Date,
        currentDate: Date
    ): UpdatePriority = when {
        // The comparison is strictly before, so on the enforcement day itself the priority stays
        // Flexible and turns Immediate from the next day.
        priorityDate.isBefore(currentDate) -> UpdatePriority.Immediate
        else -> UpdatePriority.Flexible
    }

    private fun Date.isBefore(other: Date): Boolean = compareTo(other) < 0

    private fun String.parseDate(): Date =
        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            .parse(this) ?: Date(0)

    private fun String?.parseVersion(): Version = (this?.split(".")
        ?: listOf("0", "0", "0"))
        .let { (major, minor, patch) ->
            Version(
                major = major.toInt(),
                minor = minor.toInt(),
                patch = patch.toInt()
            )
        }
}
