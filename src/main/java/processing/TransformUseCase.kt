package processing

import app.transformation.Transformation
import app.transformation.TransformationData
import com.belritra.datacapture.barcode.data.Symbology

/**
 * Rewrites a code with the configured transformation JSON; unchanged when there is none.
 */
class TransformUseCase {
    fun transform(code: String, symbology: Symbology, json: String?): String {
        if (json.isNullOrBlank()) return code
        return Transformation.fromJson(json)
            .transform(listOf(TransformationData(symbology.name.lowercase(), code, code)))
            .data
    }
}
