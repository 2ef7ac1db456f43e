package com.belritra.datacapture.barcode.data;

import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;

/**
 * Flags for the composite barcode. Can be used to detect GS1 compliant barcodes.
 */
@DjinniGenerated
public enum CompositeFlag {
    /** The Barcode is not a composite barcode. */
    NONE,
    /** The Barcode is a composite barcode, but the type cannot be detected. */
    UNKNOWN,
    /** The Barcode is a linked composite barcode. */
    LINKED,
    /** GS1 composite barcode of type A. */
    GS1_TYPE_A,
    /** GS1 composite barcode of type B. */
    GS1_TYPE_B,
    /** GS1 composite barcode of type C. */
    GS1_TYPE_C;
}
