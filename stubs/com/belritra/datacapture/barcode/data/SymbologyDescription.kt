// Stand-in for the barcode-scanning SDK's SymbologyDescription: a symbology's JSON identifier and
// its name as shown to people.
package com.belritra.datacapture.barcode.data

class SymbologyDescription private constructor(val symbology: Symbology) {

    /** The SDK's JSON identifier: the name in lower case without underscores ("ean13upca"). */
    val identifier: String get() = symbology.name.replace("_", "").lowercase()

    val readableName: String get() = READABLE_NAMES[symbology] ?: symbology.name

    companion object {
        private val READABLE_NAMES = mapOf(
            Symbology.EAN13_UPCA to "EAN-13/UPC-A",
            Symbology.UPCE to "UPC-E",
            Symbology.EAN8 to "EAN-8",
            Symbology.CODE39 to "Code 39",
            Symbology.CODE93 to "Code 93",
            Symbology.CODE128 to "Code 128",
            Symbology.CODE11 to "Code 11",
            Symbology.CODE25 to "Code 25",
            Symbology.CODABAR to "Codabar",
            Symbology.INTERLEAVED_TWO_OF_FIVE to "Interleaved Two of Five",
            Symbology.MSI_PLESSEY to "MSI Plessey",
            Symbology.QR to "QR",
            Symbology.DATA_MATRIX to "Data Matrix",
            Symbology.AZTEC to "Aztec",
            Symbology.MAXI_CODE to "MaxiCode",
            Symbology.DOT_CODE to "DotCode",
            Symbology.KIX to "KIX",
            Symbology.RM4SCC to "RM4SCC",
            Symbology.GS1_DATABAR to "GS1 DataBar 14",
            Symbology.GS1_DATABAR_EXPANDED to "GS1 DataBar Expanded",
            Symbology.GS1_DATABAR_LIMITED to "GS1 DataBar Limited",
            Symbology.PDF417 to "PDF417",
            Symbology.MICRO_PDF417 to "MicroPDF417",
            Symbology.MICRO_QR to "Micro QR",
            Symbology.CODE32 to "Code 32",
            Symbology.LAPA4SC to "LAPA4SC",
            Symbology.IATA_TWO_OF_FIVE to "IATA Two of Five",
            Symbology.MATRIX_TWO_OF_FIVE to "Matrix Two of Five",
            Symbology.USPS_INTELLIGENT_MAIL to "USPS Intelligent Mail",
            Symbology.ARUCO to "ArUco",
            Symbology.UPU4STATE to "UPU 4-State",
            Symbology.AUSTRALIANPOST to "Australian Post 4-State",
            Symbology.FRENCHPOST to "French Post",
        )

        @JvmStatic
        fun create(symbology: Symbology): SymbologyDescription = SymbologyDescription(symbology)

        @JvmStatic
        fun all(): List<SymbologyDescription> = Symbology.values().map { SymbologyDescription(it) }
    }
}
