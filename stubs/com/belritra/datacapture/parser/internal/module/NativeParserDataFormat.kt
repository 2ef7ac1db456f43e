// Stand-in for the parser SDK's Djinni-generated enum of data formats (its JNI wrappers name it;
// the generated file is not in the tree).
package com.belritra.datacapture.parser.internal.module

enum class NativeParserDataFormat {
    GS1_AI,
    HIBC,
    SWISS_QR,
    VIN,
    IATA_BCBP,
    GS1_DIGITAL_LINK,
}
