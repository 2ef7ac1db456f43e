package filtering

import app.barcode2.BarcodeResult
import app.transformation.Transformation
import app.transformation.TransformationData
import com.belritra.datacapture.barcode.data.Symbology
import scanner.config.MainScannerConfigUseCase

/**
 * Applies the scan config's barcode rules to scanned data: the regex a code must match to be kept,
 * and the transformation that rewrites a kept code.
 */
class FilterTransformUseCase(private val configUseCase: MainScannerConfigUseCase) {

    /** True when the data matches the config's barcode regex, or the config has none. */
    suspend fun isAllowed(data: String): Boolean =
        configUseCase.getBarcodeRegexValidation()?.matcher(data)?.matches() ?: true

    suspend fun matches(data: String): Boolean = isAllowed(data)

    suspend fun transform(result: BarcodeResult): BarcodeResult =
        result.copy(barcodeData = transform(result.barcodeData, result.barcodeSymbology))

    /** The data rewritten by the config's transformation; unchanged when the config has none. */
    suspend fun transform(data: String, symbology: Symbology): String {
        val json = configUseCase.getTransformation()?.takeIf { it.isNotBlank() } ?: return data
        return Transformation.fromJson(json)
            .transform(listOf(TransformationData(symbology.name.lowercase(), data, data)))
            .data
    }
}
