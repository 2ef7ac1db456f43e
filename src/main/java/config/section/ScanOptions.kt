/*
 * Scan switches filled by Gson, with private setters so values change only through
 * deserialization.
 */
package config.section

import com.google.gson.annotations.SerializedName

/**
 * Because the class has a no-argument constructor, keys missing from the JSON keep these initial
 * values.
 */
class ScanOptions {

    @SerializedName("enabled")
    var enabled = false
        private set

    @SerializedName("barcodeTransformations")
    var barcodeTransformations: BarcodeTransformations? = null
        private set

    @SerializedName("autoExit")
    var autoExit = false
        private set

    /**
     * Unlike the other fields, this one is a val and has no setter.
     */
    @SerializedName("checkItems")
    val checkItems = true
}
