/*
 * Reports whether the device is under MDM by refreshing the restrictions and then reading the
 * latest status.
 */
package app.platform

import app.appupdate.MdmRepository
import com.belritra.express.mdm.RestrictionsSource

/**
 * Checks MDM restrictions status.
 */
class RestrictionsChecker(
    private val restrictionsManager: RestrictionsSource,
) : MdmRepository {

    override fun isMdm(): Boolean {
        // Refreshes the managed restrictions.
        restrictionsManager.refresh()
        // A missing status is treated as false.
        return restrictionsManager.statusSubject.value ?: false
    }
}
