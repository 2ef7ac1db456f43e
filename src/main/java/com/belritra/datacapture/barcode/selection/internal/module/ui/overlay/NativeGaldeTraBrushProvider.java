/*
 * Abstract hook mapping one NativeBarcode to a NativeBrush; each subclass decides which brush a
 * given barcode gets.
 */
package com.belritra.datacapture.barcode.selection.internal.module.ui.overlay;

import com.belritra.datacapture.barcode.internal.sdk.data.NativeBarcode;
import com.belritra.datacapture.core.internal.sdk.ui.style.NativeBrush;
import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;

@DjinniGenerated
public abstract class NativeGaldeTraBrushProvider {

    public abstract NativeBrush brushForBarcode(NativeBarcode barcode);
}
