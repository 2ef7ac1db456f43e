/*
 * Exposes license information held by native code: the set of licensed symbologies and a JSON
 * string. Callers use the abstract class, while CppProxy holds the native handle. Each getter
 * passes that handle to its matching native method. The constructor registers the proxy and its
 * handle with NativeObjectManager.
 */
package com.belritra.datacapture.barcode.selection.internal.module.capture;

import com.belritra.datacapture.barcode.data.Symbology;
import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;
import com.snapchat.djinni.NativeObjectManager;

import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

@DjinniGenerated
public abstract class NativeGaldeTraLicenseInfo {
    public abstract HashSet<Symbology> getLicensedSymbologies();

    public abstract String toJson();

    @DjinniGenerated
    public static final class CppProxy extends NativeGaldeTraLicenseInfo {
        private final long nativeRef;

        private final AtomicBoolean disposed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            // A zero handle refers to no native object, so construction fails here rather than at
            // the first native call.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // Registration comes only after the handle has passed the zero check and been stored.
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        private native HashSet<Symbology> native_getLicensedSymbologies(
                long _nativeRef
        );

        @Override
        public HashSet<Symbology> getLicensedSymbologies() {
            return native_getLicensedSymbologies(this.nativeRef);
        }

        private native String native_toJson(long _nativeRef
        );

        @Override
        public String toJson() {
            return native_toJson(this.nativeRef);
        }
    }
}
