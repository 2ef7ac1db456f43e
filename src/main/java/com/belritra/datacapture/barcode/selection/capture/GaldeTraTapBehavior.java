/*
 * Two tap behavior values, TOGGLE_SELECTION or REPEAT_SELECTION, the same names as the aimer enum.
 */
package com.belritra.datacapture.barcode.selection.capture;

import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;

@DjinniGenerated
public enum GaldeTraTapBehavior {
    TOGGLE_SELECTION,

    REPEAT_SELECTION;
}
