package com.belritra.datacapture.parser

import com.belritra.datacapture.parser.internal.module.NativeParserDataFormat

/**
 * Defines all supported data formats that can be parsed by [Parser]
 */
enum class ParserDataFormat {
    /**
     * GS1 Application Identifiers parser
     */
    GS1_AI,

    /**
     * Health Industry Bar Code (HIBC) LIC/PAS parser
     */
    HIBC,

    /**
     * Swiss QR Bill parser
     */
    SWISS_QR,

    /**
     * Vehicle Identification Number parser
     */
    VIN,

    /**
     * IATA Bar Coded Boarding Pass parser
     */
    IATA_BCBP,

    /**
     * GS1 Digital Link URI parser
     */
    GS1_DIGITAL_LINK;

    /**
     * An exhaustive when: a new constant fails to compile until it gets a native mapping.
     */
    internal fun _toNativeEnum(): NativeParserDataFormat = when (this) {
        GS1_AI -> NativeParserDataFormat.GS1_AI
        HIBC -> NativeParserDataFormat.HIBC
        SWISS_QR -> NativeParserDataFormat.SWISS_QR
        VIN -> NativeParserDataFormat.VIN
        IATA_BCBP -> NativeParserDataFormat.IATA_BCBP
        GS1_DIGITAL_LINK -> NativeParserDataFormat.GS1_DIGITAL_LINK
    }

    companion object {
        /**
         * Inverse of _toNativeEnum, so a round trip returns the same constant. Native values
         * without a public counterpart throw UnsupportedOperationException.
         */
        internal fun fromNativeEnum(source: NativeParserDataFormat): ParserDataFormat = when (source) {
            NativeParserDataFormat.GS1_AI -> GS1_AI
            NativeParserDataFormat.HIBC -> HIBC
            NativeParserDataFormat.SWISS_QR -> SWISS_QR
            NativeParserDataFormat.VIN -> VIN
            NativeParserDataFormat.IATA_BCBP -> IATA_BCBP
            NativeParserDataFormat.GS1_DIGITAL_LINK -> GS1_DIGITAL_LINK
            else -> throw UnsupportedOperationException("Unsupported data format")
        }
    }
}
