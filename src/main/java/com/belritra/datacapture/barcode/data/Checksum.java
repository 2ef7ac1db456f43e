package com.belritra.datacapture.barcode.data;

import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;

/**
 * Barcode types supported check sum validation.
 */
@DjinniGenerated
public enum Checksum {
    /** Type to be used for parsing a single MOD10 checksum in barcodes that use Modulo check algorithm */
    MOD10,
    /** Type to be used for parsing a single MOD11 checksum in barcodes that use Modulo check algorithm */
    MOD11,
    /** Type to be used for parsing a single MOD47 checksum in barcodes that use Modulo check algorithm */
    MOD47,
    /** Type to be used for parsing a single MOD103 checksum in barcodes that use Modulo check algorithm */
    MOD103,
    /** Type to be used for parsing two consecutive MOD10 checksums in barcodes that use Modulo check algorithm */
    MOD10_AND_MOD10,
    /** Type to be used for parsing first MOD10 and then MOD11 in barcodes that use Modulo check algorithm */
    MOD10_AND_MOD11,
    /**
     * Like MOD10 above, this selects a single checksum, here modulo 43.
     */
    MOD43,
    /**
     * A single modulo 16 checksum. Append new algorithms at the end so Djinni ordinals keep
     * matching.
     */
    MOD16;
}
