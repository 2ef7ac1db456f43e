package app.signin

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Hands the sign-in scanner's results to the sign-in screen: what the scanner writes is what the
 * screen's results emit. No replay, so a code read while nobody listens is dropped.
 */
class SignInScanResults : SignInScannerResultWriter, ScanResultSource {
    private val scanned = MutableSharedFlow<String>(extraBufferCapacity = 16)

    override val results: Flow<String>
        get() = scanned

    override fun writeResult(result: String) {
        scanned.tryEmit(result)
    }
}
