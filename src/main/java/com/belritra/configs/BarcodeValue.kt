/*
 * Enumerates barcode values that kotlinx.serialization reads and writes under the camel-case names
 * given in SerialName.
 */
package com.belritra.configs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class BarcodeValue {
    @SerialName("barcodeData")
    BARCODE_DATA,

    @SerialName("symbology")
    SYMBOLOGY,

    @SerialName("symbolCount")
    SYMBOL_COUNT,

    @SerialName("timestamp")
    TIMESTAMP,

    @SerialName("quantity")
    QUANTITY
}
