/*
 * Three-part numeric version with value equality over major, minor and patch. Ordering comes from
 * the separate compareVersions extension, since Version is not Comparable.
 */
package app.appupdate

internal class Version(val major: Int, val minor: Int, val patch: Int) {
    override fun toString(): String {
        return "Version(major=$major, minor=$minor, patch=$patch)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Version) return false

        if (major != other.major) return false
        if (minor != other.minor) return false
        if (patch != other.patch) return false

        return true
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier combination over the same three fields equals checks, so equal
        // versions hash alike.
        var result = major.hashCode()
        result = 31 * result + minor.hashCode()
        result = 31 * result + patch.hashCode()
        return result
    }


}
