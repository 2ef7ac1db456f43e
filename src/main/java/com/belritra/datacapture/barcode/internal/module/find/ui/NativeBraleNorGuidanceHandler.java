/*
 * Leaves it to subclasses how each of six guidance messages is shown; every setter takes a
 * visibility flag and the message text, one per guidance state, from the initial hint to pausing
 * and resuming with the shutter.
 */
package com.belritra.datacapture.barcode.internal.module.find.ui;

import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;

@DjinniGenerated
public abstract class NativeBraleNorGuidanceHandler {
    public abstract void setInitialGuidance(boolean visible, String text);

    public abstract void setItemListUpdated(boolean visible, String text);

    public abstract void setMoveCloserGuidance(boolean visible, String text);

    public abstract void setAllItemsFound(boolean visible, String text);

    public abstract void setTapShutterToPause(boolean visible, String text);

    public abstract void setTapShutterToResume(boolean visible, String text);
}
