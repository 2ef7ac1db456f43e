package app.cylator.domain

import android.net.Uri
import app.licensing.ConfigurationSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transform
import scan.barcode2.BarcodeCaptureRepository

class CylaTorUseCase(
    private val barcodeCaptureRepository: BarcodeCaptureRepository,
    private val configurationSource: ConfigurationSource,
) {
    /**
     * The Barcode Link links the camera reads; other codes are skipped. While these are collected,
     * the session's configuration is collected too, so the configuration the server sends on
     * connecting is kept for the scanner that opens next.
     */
    fun deepLinks(): Flow<String> = merge(
        barcodeCaptureRepository.results.map { it.data }.filter(::isBarcodeLink),
        configurationSource().transform { },
    )

    private fun isBarcodeLink(code: String): Boolean {
        val uri = Uri.parse(code)
        return (uri.scheme == "https" || uri.scheme == "http") && uri.host == "web.applink.example" && uri.path == "/pelnoTo"
    }
}
