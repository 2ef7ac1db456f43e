/*
 * Carries the outcome of a parse as a native result object. ok tells whether parsing succeeded,
 * error gives a NativeParserIssue for a failure, and value gives the NativeParsedData for a
 * success. NativeParser's parseString and parseRawData return this type, and its nested CppProxy
 * answers each call through the native handle.
 */
package com.belritra.datacapture.parser.internal.module;

import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;
import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

@DjinniGenerated()
public abstract class NativeExpectedParsedData {
    /**
     * Check this before choosing between error and value.
     */
    public abstract boolean ok();

    /**
     * The failure is described by a structured NativeParserIssue carrying a code, a message and
     * extra info, rather than by a plain string.
     */
    public abstract NativeParserIssue error();

    public abstract NativeParsedData value();

    @DjinniGenerated
    public static final class CppProxy extends com.belritra.datacapture.parser.internal.module.NativeExpectedParsedData
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Proxies are built only with a non-zero handle; a zero one throws before
            // registration.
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
        public NativeParserIssue error()
        {
            return native_error(this.nativeRef);
        }
        private native NativeParserIssue native_error(long _nativeRef);

        @Override
        public NativeParsedData value()
        {
            return native_value(this.nativeRef);
        }
        private native NativeParsedData native_value(long _nativeRef);
    }
}
