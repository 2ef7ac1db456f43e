package app.encoding

/**
 * Lowercase hexadecimal text for bytes: 10 gives "0a", -1 gives "ff".
 */
object HexEncoder {
    fun encode(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }
}

fun ByteArray.encodeHex(): String = HexEncoder.encode(this)

/**
 * The text a response body carries, read as UTF-8.
 */
fun ByteArray.decodeHex(): String = toString(Charsets.UTF_8)
