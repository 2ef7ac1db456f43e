/*
 * Formats a number's low byte as two lowercase hex digits; for example, 300 becomes 2c.
 */
package app.storage

internal object HexFormatter : (Number) -> String {
    override fun invoke(p1: Number): String {
        return String.format("%02x", p1.toByte())
    }
}
