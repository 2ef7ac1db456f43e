/*
 * Abstract handle for a native barcode field. Its only implementation, CppProxy, wraps a non-zero
 * native pointer and registers it with Djinni's NativeObjectManager, and it offers no operations
 * beyond release.
 */
package com.belritra.datacapture.label.internal.module.capture;

import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;
import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

@DjinniGenerated
public abstract class NativeBarcodeField {

    @DjinniGenerated
    public static final class CppProxy extends com.belritra.datacapture.label.internal.module.capture.NativeBarcodeField {

        private final long nativeRef;

        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            // A zero handle points at no native object, so it is refused before being stored or
            // registered.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);


    }

}
