/*
 * Represents where a label field sits, either as an explicit Rect or as a LabelFieldLocationType
 * value, with one static native factory for each form. Both factories are native, so no Java code
 * here builds the object. The CppProxy getters read the rect and the type back through the stored
 * native handle.
 */
package com.belritra.datacapture.label.internal.module.capture;

import com.belritra.datacapture.core.common.geometry.Rect;
import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;
import com.belritra.datacapture.label.data.LabelFieldLocationType;
import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

@DjinniGenerated
public abstract class NativeLabelFieldLocation {

    /**
     * Builds a location from a rectangle; what getLabelFieldLocationType then reports for it is
     * decided by native code.
     */
    public static native NativeLabelFieldLocation createWithRect(Rect rect);

    /**
     * Builds a location from a type; what getRect reports for it is likewise left to the native
     * side.
     */
    public static native NativeLabelFieldLocation createWithType(LabelFieldLocationType type);

    public abstract Rect getRect();

    public abstract LabelFieldLocationType getLabelFieldLocationType();

    @DjinniGenerated
    public static final class CppProxy extends NativeLabelFieldLocation {

        private final long nativeRef;

        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            if (nativeRef == 0) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public Rect getRect() {
            return native_getRect(this.nativeRef);
        }
        private native Rect native_getRect(long nativeRef);

        @Override
        public LabelFieldLocationType getLabelFieldLocationType() {
            return native_getLabelFieldLocationType(this.nativeRef);
        }
        private native LabelFieldLocationType native_getLabelFieldLocationType(long nativeRef);

    }
}
