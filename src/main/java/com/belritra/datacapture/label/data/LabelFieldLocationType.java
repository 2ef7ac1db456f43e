/*
 * Names where a field sits on a label: four corners, four sides, the centre, or the whole label.
 */
package com.belritra.datacapture.label.data;

import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;

@DjinniGenerated
public enum LabelFieldLocationType {

    TOP_LEFT,

    TOP_RIGHT,

    BOTTOM_RIGHT,

    BOTTOM_LEFT,

    TOP,

    RIGHT,

    BOTTOM,

    LEFT,

    CENTER,

    WHOLE_LABEL

}
