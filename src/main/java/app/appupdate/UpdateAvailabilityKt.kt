package app.appupdate

/**
 * Each case is a singleton object, so == compares identity. True when Play could not say (no store,
 * or the request failed): only the admin can then install the update, so the gate asks for them.
 */
val UpdateAvailability.isAvailable: Boolean
    get() = this == UpdateAvailability.Pending

val UpdateAvailability.isDownloaded: Boolean
    get() = this == UpdateAvailability.Downloaded
