package com.belritra.datacapture.barcode.count.ui.view;

import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;

/**
 * Barcode Status.
 */
@DjinniGenerated
public enum BarcodeCountStatus {
    /**
     * No specific status.
     */
    NONE,
    /**
     * The barcode is not available.
     */
    NOT_AVAILABLE,
    /**
     * Barcode is expired.
     */
    EXPIRED,
    /**
     * Barcode is fragile.
     */
    FRAGILE,
    /**
     * Barcode needs a quality check.
     */
    QUALITY_CHECK,
    /**
     * Barcode stock is low.
     */
    LOW_STOCK,
    /**
     * Barcode is wrong.
     */
    WRONG,
    /**
     * Barcode is expiring soon.
     */
    EXPIRING_SOON
    ;
}
