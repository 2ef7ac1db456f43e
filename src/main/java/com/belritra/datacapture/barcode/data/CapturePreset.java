/*
 * Lists five named industry presets as plain constants without extra data.
 */
package com.belritra.datacapture.barcode.data;

import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;

@DjinniGenerated
public enum CapturePreset {
    TRANSPORT,
    LOGISTICS,
    RETAIL,
    HEALTHCARE,
    MANUFACTURING;
}
