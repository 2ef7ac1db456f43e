/*
 * Defines the callbacks an overlay makes: two return the brush to use for a given field or label,
 * and one reports a tap on a captured label. Every callback receives the calling overlay, so one
 * listener can serve several overlays.
 */
package com.belritra.datacapture.label.internal.module.ui.overlay;

import com.belritra.datacapture.core.internal.sdk.ui.style.NativeBrush;
import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;
import com.belritra.datacapture.label.internal.module.data.NativeCapturedLabel;
import com.belritra.datacapture.label.internal.module.data.NativeLabelField;

@DjinniGenerated()
public abstract class NativeDorviFenBasicOverlayListener {
    public abstract NativeBrush brushForField(NativeDorviFenBasicOverlay overlay, NativeLabelField field, NativeCapturedLabel label);

    public abstract void onLabelTapped(NativeDorviFenBasicOverlay overlay, NativeCapturedLabel label);

    public abstract NativeBrush brushForLabel(NativeDorviFenBasicOverlay overlay, NativeCapturedLabel label);

}
