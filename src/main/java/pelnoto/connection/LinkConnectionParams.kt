/*
 * Holds the two strings that are passed with a URL to connect.
 */
package pelnoto.connection

data class LinkConnectionParams(
    val cwt: String,
    val sessionId: String,
)
