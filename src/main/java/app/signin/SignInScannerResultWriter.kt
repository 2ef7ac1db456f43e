/*
 * Single callback that takes one result string per call.
 */
package app.signin

interface SignInScannerResultWriter {
    fun writeResult(result: String)
}
