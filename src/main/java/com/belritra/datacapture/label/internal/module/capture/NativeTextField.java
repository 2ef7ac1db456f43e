/*
 * Declares a native-backed type with no operations visible from Java. Its CppProxy only checks,
 * stores and registers a native handle, and it declares the static nativeDestroy that takes such a
 * handle.
 */
package com.belritra.datacapture.label.internal.module.capture;

import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;
import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

@DjinniGenerated
public abstract class NativeTextField {

    @DjinniGenerated
    public static final class CppProxy extends NativeTextField {

        private final long nativeRef;

        private CppProxy(long nativeRef) {
            new AtomicBoolean(false);
            if (nativeRef == 0) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

    }
}
