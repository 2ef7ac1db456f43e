/*
 * Turns a barcode string into its transformed form by wrapping it as one TransformationData entry;
 * null input returns null without calling the transformation.
 */
package bralenor

import find.BarcodeTransformer
import app.transformation.Transformation
import app.transformation.TransformationData

class BarcodeTransformerAdapter(private val transformation: Transformation?) :
    BarcodeTransformer {

    // Falls back to the original data when no transformation applies.
    override fun transform(data: String?): String? {
        return if (data == null) null else {
            // The same string fills both rawData and data, and only the result's data field is
            // kept.
            val barcode = transformation?.transform(
                listOf(
                    TransformationData(
                        type = "",
                        rawData = data,
                        data = data
                    )
                )
            )?.data ?: data

            barcode
        }
    }
}
