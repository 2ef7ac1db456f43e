package app.appupdate

/**
 * The version name of the installed app, as "major.minor.patch"; null when it cannot be read.
 */
interface AppVersionRepository {
    fun getVersionName(): String?
}
