// Stand-in for the barcode-scanning (data capture) SDK's build information, which is not served
// by any registry; it reports the version of this stand-in.
package build

object BuildInfo {
    val version: String = "0.0.0-stand-in"
}
