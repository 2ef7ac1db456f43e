/*
 * Exposes native license information to Java: the abstract class declares a query for licensed
 * symbologies and a JSON rendering, and its CppProxy implements both by passing its stored native
 * handle to JNI methods. The constructor is private, so proxies are created from native code
 * rather than by Java callers.
 */
package com.belritra.datacapture.barcode.internal.module.capture;

import com.belritra.datacapture.barcode.data.Symbology;
import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;
import com.snapchat.djinni.NativeObjectManager;

import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

@DjinniGenerated
public abstract class NativeBarcodeCaptureLicenseInfo {
    public abstract HashSet<Symbology> getLicensedSymbologies();
    
    public abstract String toJson();
    

    @DjinniGenerated
    public static final class CppProxy extends com.belritra.datacapture.barcode.internal.module.capture.NativeBarcodeCaptureLicenseInfo
    {
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private final long nativeRef;

        private CppProxy(long nativeRef)
        {
            // A zero handle cannot refer to a native object, so it fails here instead of at the
            // first native call; valid handles are then registered with NativeObjectManager.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        private native HashSet<com.belritra.datacapture.barcode.data.Symbology> native_getLicensedSymbologies(long _nativeRef);
        @Override
        public HashSet<com.belritra.datacapture.barcode.data.Symbology> getLicensedSymbologies()
        {
            return native_getLicensedSymbologies(this.nativeRef);
        }

        private native String native_toJson(long _nativeRef);
        @Override
        public String toJson()
        {
            return native_toJson(this.nativeRef);
        }

        /**
         * Static, so a native object can be released by its handle alone, without a live proxy
         * instance.
         */
        public static native void nativeDestroy(long nativeRef);
    }
}
