/*
 * Scanner section holding raw symbology JSON, an optional barcode regex check and optional barcode
 * transformations.
 */
package config.section

import com.google.gson.annotations.SerializedName
import java.util.regex.Pattern

/**
 * The symbologies field stays a raw JsonObject, so its keys are not fixed here. All three fields
 * default to null.
 */
data class ScannerSettings(
    @SerializedName("symbologies")
    val symbologies: com.google.gson.JsonObject? = null,

    @SerializedName("barcodeRegexValidation")
    val barcodeRegexValidation: Pattern? = null,

    @SerializedName("barcodeTransformations")
    val barcodeTransformations: BarcodeTransformations? = null
)
