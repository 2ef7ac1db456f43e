/*
 * Reports whether a parser accepted the options passed to setOptions. ok gives the verdict and
 * error gives a message. The nested CppProxy reads both from native code through its handle.
 */
package com.belritra.datacapture.parser.internal.module;

import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;
import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

@DjinniGenerated()
public abstract class NativeSetOptionsResult {
    /**
     * Check this first, since error only describes a rejection.
     */
    public abstract boolean ok();

    public abstract String error();

    @DjinniGenerated
    public static final class CppProxy extends com.belritra.datacapture.parser.internal.module.NativeSetOptionsResult
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle throws before registration, so the result always refers to a native
            // object.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public boolean ok()
        {
            return native_ok(this.nativeRef);
        }
        private native boolean native_ok(long _nativeRef);

        @Override
        public String error()
        {
            return native_error(this.nativeRef);
        }
        private native String native_error(long _nativeRef);
    }
}
