/*
 * Parser kinds that kotlinx.serialization reads and writes under names such as gs1AI and iataBcbp.
 */
package com.belritra.configs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ParserType {
    @SerialName("gs1AI")
    GS1,

    @SerialName("hibc")
    HIBC,

    @SerialName("swissQR")
    SWISS_QR,

    @SerialName("vin")
    VIN,

    @SerialName("iataBcbp")
    IATA_BCBP
}
