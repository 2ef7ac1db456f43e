/*
 * Holds the outcome of building a native transformation from a configuration string, as returned
 * by NativeTransformation.createFromJsonString. It exposes a success flag, an error string and the
 * transformation value. Each accessor is a separate native call on the stored handle, so reading
 * all three crosses into native code three times.
 */
package com.belritra.datacapture.transforamtion.internal.module;

import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;
import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

@DjinniGenerated
public abstract class NativeTransformationResult {
    public abstract boolean ok();

    public abstract String error();

    public abstract NativeTransformation value();

    @DjinniGenerated
    public static final class CppProxy extends NativeTransformationResult
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Guards against wrapping no native object.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // Registers the proxy so the native result is destroyed when the proxy becomes
            // unreachable.
            NativeObjectManager.register(this,nativeRef);
        }
        public static native void nativeDestroy(long nativeRef);
        @Override
        public boolean ok() {
            return native_ok(this.nativeRef);
        }
        private native boolean native_ok(long nativeRef);

        @Override
        public String error() {
            return native_error(this.nativeRef);
        }
        private native String native_error(long nativeRef);

        @Override
        public NativeTransformation value() {
            return native_value(this.nativeRef);
        }
        private native NativeTransformation native_value(long nativeRef);
    }
}
