/*
 * Orders versions by major, then minor, then patch, each compared numerically. Example: 1.9.4
 * against 1.10.0 gives a negative minor comparison, so 1.9.4 is less.
 */
package app.appupdate

internal fun Version.compareVersions(other: Version): Int {
    val majorComparison = major.compareTo(other.major)
    val minorComparison = minor.compareTo(other.minor)
    val patchComparison = patch.compareTo(other.patch)

    return when {
        majorComparison != 0 -> majorComparison
        minorComparison != 0 -> minorComparison
        else -> patchComparison
    }
}

internal fun Version.isLessThan(other: Version): Boolean = compareVersions(other) < 0
