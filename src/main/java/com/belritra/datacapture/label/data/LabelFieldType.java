/*
 * Kinds of label field: barcode, text, object, or unknown.
 */
package com.belritra.datacapture.label.data;

import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;

@DjinniGenerated
public enum LabelFieldType {

    BARCODE,

    TEXT,

    OBJECT,

    UNKNOWN

}
