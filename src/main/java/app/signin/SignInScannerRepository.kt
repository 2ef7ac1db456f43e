package app.signin

import app.scanner.ScannerConfig
import kotlinx.coroutines.flow.Flow
import v7.d_2

interface SignInScannerRepository {
    val scannerConfig: ScannerConfig
    val dataCaptureContext: d_2
    /**
     * Each value here is passed to SignInScannerResultWriter by SignInScannerUseCase.
     */
    val results: Flow<String>

    fun startScanning()
    fun stopScanning()
}
