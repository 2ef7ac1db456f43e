/*
 * Callable abstraction that returns the current license key, or null when none is set.
 */
package app.licensing

interface LicenseKeyProvider {
    operator fun invoke(): String?
}
