package app.appupdate

/**
 * Each case is a singleton object, so == compares identity.
 */
val UpdateAvailability.isAvailable: Boolean
    get() = this == UpdateAvailability.Available

val UpdateAvailability.isDownloaded: Boolean
    get() = this == UpdateAvailability.Downloaded
