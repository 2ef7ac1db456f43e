/*
 * Enumerates overlay styles, with FRAME as its only constant.
 */
package com.belritra.datacapture.barcode.spark.internal.module.ui;

import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;

@DjinniGenerated
public enum NativeValroTixOverlayStyle {
    FRAME;
}
