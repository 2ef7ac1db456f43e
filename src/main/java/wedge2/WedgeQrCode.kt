/*
 * Parses a URL-style QR code string into a wedge descriptor. parseQuery turns the URL query into a
 * key-value map, and parse picks the required fields from it. It returns null when a required
 * field is missing or the string fails to parse.
 */
package wedge2

import java.net.URL
import java.net.URLDecoder

class WedgeQrCode private constructor(
    private val code: String,
    val wedgeName: String,
    private val aesKey: String?,
    val serviceUuid: String,
    val projectId: String
) {
    override fun toString(): String {
        return "WedgeQRCode(code=$code)"
    }

    companion object {
        private fun parseQuery(url: URL): Map<String, String> {
            val result = mutableMapOf<String, String>()
            val query = url.query
            // Pairs without '=' are skipped, and a repeated key keeps its last value; a URL with
            // no query makes split throw, which parse catches.
            query.split("&").forEach { param ->
                val eqIndex = param.indexOf("=")
                if (eqIndex >= 0) {
                    val key = URLDecoder.decode(param.substring(0, eqIndex), "UTF-8")
                    // Keep literal '+' characters in values instead of decoding them as spaces.
                    val value = URLDecoder.decode(param.substring(eqIndex + 1).replace("+", "%2B"), "UTF-8")
                    result[key] = value
                }
            }
            return result
        }

        fun parse(code: String): WedgeQrCode? {
            return try {
                val url = URL(code)
                val query = parseQuery(url)

                val wedgeName = query["name"]
                val serviceUuid = query["svcUuid"]
                val aesKey = query["aesKey"]
                val projectCode = query["projectCode"]

                // name, svcUuid and projectCode are required, while aesKey may be absent;
                // projectCode is stored as projectId.
                if (wedgeName != null && serviceUuid != null && projectCode != null) {
                    WedgeQrCode(code, wedgeName, aesKey, serviceUuid, projectCode)
                } else {
                    null
                }
            } catch (e: Exception) {
                null
            }
        }
    }
}
