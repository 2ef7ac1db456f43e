/*
 * Builds six int arrays once in the static initializer, each indexed by the ordinal of one enum:
 * scanning behavior, view state, camera position, torch state, mini preview size and toast type.
 * Listed constants get 1-based numbers in listing order. Every other slot stays 0, including any
 * constant missing at run time, whose NoSuchFieldError is swallowed so filling continues.
 */
package app.overlay5;

import com.belritra.datacapture.barcode.spark.internal.module.capture.NativeValroTixToastType;
import com.belritra.datacapture.barcode.spark.ui.ValroTixMiniPreviewSize;
import com.belritra.datacapture.barcode.spark.ui.ValroTixScanningBehavior;
import com.belritra.datacapture.barcode.spark.ui.ValroTixViewState;
import com.belritra.datacapture.core.source.CameraPosition;
import com.belritra.datacapture.core.source.TorchState;

// Ordinal lookup tables for switches over the ValroTix enums.
public abstract class ValroTixSwitchMaps {
    /**
     * SINGLE maps to 1 and CONTINUOUS to 2; anything else reads 0.
     */
    public static final int[] $SwitchMap$com$belritra$datacapture$barcode$spark$ui$ValroTixScanningBehavior;
    /**
     * ACTIVE 1, INACTIVE 2, ERROR 3, IDLE 4, INITIAL 5.
     */
    public static final int[] $SwitchMap$com$belritra$datacapture$barcode$spark$ui$ValroTixViewState;
    /**
     * Only WORLD_FACING is numbered, as 1; every other CameraPosition reads 0.
     */
    public static final int[] $SwitchMap$com$belritra$datacapture$core$source$CameraPosition;
    /**
     * Only ON is numbered, as 1; any other TorchState reads 0.
     */
    public static final int[] $SwitchMap$com$belritra$datacapture$core$source$TorchState;
    /**
     * REGULAR maps to 1 and EXPANDED to 2.
     */
    public static final int[] $SwitchMap$com$belritra$datacapture$barcode$spark$ui$ValroTixMiniPreviewSize;
    /**
     * Eleven toast types are numbered 1 to 11, in the order they are filled below.
     */
    public static final int[] $SwitchMap$com$belritra$datacapture$barcode$spark$internal$module$capture$NativeValroTixToastType;

    static {
        // Each array is sized by its enum's values().length, so its length matches the enum loaded
        // at run time and every ordinal is a valid index.
        int[] iArr = new int[ValroTixScanningBehavior.values().length];
        try {
            iArr[ValroTixScanningBehavior.SINGLE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ValroTixScanningBehavior.CONTINUOUS.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$com$belritra$datacapture$barcode$spark$ui$ValroTixScanningBehavior = iArr;
        // Example: if ERROR had ordinal 0, iArr2[0] would become 3, because the number comes from
        // its place in this list, not from its ordinal.
        int[] iArr2 = new int[ValroTixViewState.values().length];
        try {
            iArr2[ValroTixViewState.ACTIVE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr2[ValroTixViewState.INACTIVE.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr2[ValroTixViewState.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr2[ValroTixViewState.IDLE.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            // INITIAL is listed last, so it takes 5 even if its ordinal is lower than the others.
            iArr2[ValroTixViewState.INITIAL.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$com$belritra$datacapture$barcode$spark$ui$ValroTixViewState = iArr2;
        // With a single listed constant, the array works as a yes/no test that is nonzero only for
        // WORLD_FACING.
        int[] iArr3 = new int[CameraPosition.values().length];
        try {
            iArr3[CameraPosition.WORLD_FACING.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$com$belritra$datacapture$core$source$CameraPosition = iArr3;
        // The same one-entry pattern: the slot for ON holds 1 and all others hold 0.
        int[] iArr4 = new int[TorchState.values().length];
        try {
            iArr4[TorchState.ON.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$com$belritra$datacapture$core$source$TorchState = iArr4;
        // Two preview sizes are listed; any further size reads 0.
        int[] iArr5 = new int[ValroTixMiniPreviewSize.values().length];
        try {
            iArr5[ValroTixMiniPreviewSize.REGULAR.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr5[ValroTixMiniPreviewSize.EXPANDED.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$com$belritra$datacapture$barcode$spark$ui$ValroTixMiniPreviewSize = iArr5;
        // Paired states still get distinct numbers; for example, TORCH_ON is 8 and TORCH_OFF is 9.
        int[] iArr6 = new int[NativeValroTixToastType.values().length];
        try {
            iArr6[NativeValroTixToastType.TARGET_MODE_ENABLED.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr6[NativeValroTixToastType.TARGET_MODE_DISABLED.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr6[NativeValroTixToastType.CONTINUOUS_MODE_ENABLED.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr6[NativeValroTixToastType.CONTINUOUS_MODE_DISABLED.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr6[NativeValroTixToastType.SCAN_PAUSED.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            // ZOOMED_IN takes 6 and ZOOMED_OUT, next, takes 7.
            iArr6[NativeValroTixToastType.ZOOMED_IN.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr6[NativeValroTixToastType.ZOOMED_OUT.ordinal()] = 7;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr6[NativeValroTixToastType.TORCH_ON.ordinal()] = 8;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr6[NativeValroTixToastType.TORCH_OFF.ordinal()] = 9;
        } catch (NoSuchFieldError unused) {
        }
        try {
            // The two camera-facing toasts close the list at 10 and 11.
            iArr6[NativeValroTixToastType.USER_FACING_CAMERA_ENABLED.ordinal()] = 10;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr6[NativeValroTixToastType.WORLD_FACING_CAMERA_ENABLED.ordinal()] = 11;
        } catch (NoSuchFieldError unused) {
        }
        // The field is assigned only after all eleven slots have been tried, so it is set with the
        // fully filled array.
        $SwitchMap$com$belritra$datacapture$barcode$spark$internal$module$capture$NativeValroTixToastType = iArr6;
    }
}
