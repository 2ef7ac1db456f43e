/*
 * Exposes the build's version string, reading it on every access.
 */
package app.barcode2

import build.BuildInfo

class SdkVersion {
    val version: String
        get() = BuildInfo.version
}
