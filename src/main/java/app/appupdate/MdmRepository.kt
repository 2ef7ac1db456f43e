/*
 * Supplies the isMdm flag that AppUpdateUseCaseImpl copies into UpdateAvailable.
 */
package app.appupdate

interface MdmRepository {
    fun isMdm(): Boolean
}
