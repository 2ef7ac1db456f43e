/*
 * Passes start and stop straight to the repository and exposes its result flow again.
 */
package app.signin

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

class SignInScannerUseCase(
    private val signInScannerRepository: SignInScannerRepository,
    private val signInScannerResultWriter: SignInScannerResultWriter
) {
    /**
     * Builds a new flow on each read. Each result is written before collectors receive it, and
     * only while the flow is being collected.
     */
    val results: Flow<String> get() = signInScannerRepository.results
        .onEach { result ->
            signInScannerResultWriter.writeResult(result)
        }

    fun stopScanning() = signInScannerRepository.stopScanning()

    fun startScanning() = signInScannerRepository.startScanning()
}
