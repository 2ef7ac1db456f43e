/*
 * Returns the lowercase hex MD5 of the string's UTF-8 bytes.
 */
package activation.client

import java.math.BigInteger
import java.security.MessageDigest

fun String.md5Hex(): String {
    val md = MessageDigest.getInstance("MD5")
    val digest = md.digest(toByteArray(Charsets.UTF_8))
    // padStart restores the leading zeros that BigInteger.toString drops, keeping the result at 32
    // characters.
    return BigInteger(1, digest).toString(16).padStart(32, '0')
}
