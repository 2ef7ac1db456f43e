/*
 * Builds two int arrays in the static initializer, one indexed by ScreenSizeCategory ordinal and
 * one by Anchor ordinal. Each listed constant's slot gets a 1-based number in listing order.
 * Unlisted constants keep 0, and so do constants absent at run time, whose NoSuchFieldError is
 * swallowed.
 */
package app.overlay5;

import com.belritra.datacapture.barcode.find.ui.ScreenSizeCategory;
import com.belritra.datacapture.core.common.geometry.Anchor;

// Ordinal lookup tables for switches over ScreenSizeCategory and Anchor.
public abstract class FindUiSwitchMaps {
    /**
     * Slots: SMALL 1, MID 2, LARGE 3; any other ordinal reads 0.
     */
    public static final int[] $SwitchMap$com$belritra$datacapture$barcode$find$ui$ScreenSizeCategory;
    /**
     * Seven Anchor constants are numbered 1 to 7, and any Anchor not listed below reads 0.
     */
    public static final int[] $SwitchMap$com$belritra$datacapture$core$common$geometry$Anchor;

    static {
        int[] iArr = new int[ScreenSizeCategory.values().length];
        // Each assignment has its own try block, so one missing constant does not stop the rest
        // from being filled.
        try {
            iArr[ScreenSizeCategory.SMALL.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ScreenSizeCategory.MID.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ScreenSizeCategory.LARGE.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$com$belritra$datacapture$barcode$find$ui$ScreenSizeCategory = iArr;
        // A separate array is needed because the ordinals of the two enums overlap.
        int[] iArr2 = new int[Anchor.values().length];
        try {
            iArr2[Anchor.TOP_LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr2[Anchor.TOP_CENTER.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr2[Anchor.TOP_RIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr2[Anchor.BOTTOM_LEFT.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            // Numbers follow listing order, not ordinal order: CENTER_LEFT gets 5 and
            // BOTTOM_CENTER gets 6, whatever their ordinals are.
            iArr2[Anchor.CENTER_LEFT.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr2[Anchor.BOTTOM_CENTER.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr2[Anchor.BOTTOM_RIGHT.ordinal()] = 7;
        } catch (NoSuchFieldError unused) {
        }
        // The field is assigned only after all seven slots have been tried.
        $SwitchMap$com$belritra$datacapture$core$common$geometry$Anchor = iArr2;
    }
}
