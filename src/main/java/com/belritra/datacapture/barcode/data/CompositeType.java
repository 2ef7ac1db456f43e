/*
 * Names the three composite barcode types, A, B and C.
 */
package com.belritra.datacapture.barcode.data;

import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;

/**
 * Composite barcode type.
 */
@DjinniGenerated
public enum CompositeType {
    A,
    B,
    C;
}
