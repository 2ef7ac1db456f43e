package app.appupdate

import app.user.MinimumSupportedVersion
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The rules of the app-update check: which versions are too old, and when an update is required. */
class AppUpdateUseCaseImplTest {
    private fun check(installed: String, minimum: MinimumSupportedVersion?, today: String = "2024-05-10", store: UpdateAvailability = UpdateAvailability.Available) =
        runBlocking {
            AppUpdateUseCaseImpl(
                object : UpdateAvailabilityReader { override suspend fun getUpdateAvailability() = store },
                object : MinimumSupportedVersionRepository { override fun getMinimumSupportedVersion() = minimum },
                object : AppVersionRepository { override fun getVersionName() = installed },
                object : MdmRepository { override fun isMdm() = false },
                object : CurrentDateRepository { override fun formatCurrentDate(dateFormat: String) = today },
            ).getAppUpdateState()
        }

    private fun minimum(version: String, date: String = "2024-05-10") = MinimumSupportedVersion(version, date, "")

    @Test
    fun versionsCompareByNumberAndTheDateDecidesThePriority() {
        assertEquals(AppUpdateState.UpToDate, check("1.10.0", minimum("1.9.5")))
        assertEquals(AppUpdateState.UpToDate, check("2.0.0", minimum("2.0.0")))
        assertEquals(AppUpdateState.UpToDate, check("1.0.0", null))
        // On the enforcement date the update is still optional; from the next day it is required.
        assertEquals(AppUpdateState.UpdateAvailable(false, false, UpdatePriority.Flexible), check("1.9.5", minimum("1.10.0")))
        assertEquals(AppUpdateState.UpdateAvailable(false, false, UpdatePriority.Immediate), check("1.9.5", minimum("1.10.0"), today = "2024-05-11"))
        // Play can't say, or an update is already being installed: the admin has to act.
        assertEquals(true, (check("1.0.0", minimum("1.0.1"), store = UpdateAvailability.Pending) as AppUpdateState.UpdateAvailable).askAdmin)
        assertEquals(true, (check("1.0.0", minimum("1.0.1"), store = UpdateAvailability.Downloaded) as AppUpdateState.UpdateAvailable).askAdmin)
    }
}
