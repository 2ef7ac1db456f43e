/*
 * Three states a label field can be in: captured, predicted, or unknown.
 */
package com.belritra.datacapture.label.data;

import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;

@DjinniGenerated
public enum LabelFieldState {

    CAPTURED,

    PREDICTED,

    UNKNOWN

}
