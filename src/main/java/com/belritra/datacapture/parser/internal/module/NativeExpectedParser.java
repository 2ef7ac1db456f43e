/*
 * Carries the outcome of creating a parser. ok says whether creation succeeded, error gives a
 * message and value gives the NativeParser. NativeParser.create returns this type, and its nested
 * CppProxy forwards each call with the native handle.
 */
package com.belritra.datacapture.parser.internal.module;

import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;
import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

@DjinniGenerated()
public abstract class NativeExpectedParser {
    public abstract boolean ok();

    /**
     * Unlike NativeExpectedParsedData, the failure here is a plain string with no code and no
     * additional info.
     */
    public abstract String error();

    public abstract NativeParser value();

    @DjinniGenerated
    public static final class CppProxy extends com.belritra.datacapture.parser.internal.module.NativeExpectedParser
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Rejecting a zero handle with a RuntimeException means every live proxy refers to a
            // native object.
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

        @Override
        public NativeParser value()
        {
            return native_value(this.nativeRef);
        }
        private native NativeParser native_value(long _nativeRef);
    }
}
