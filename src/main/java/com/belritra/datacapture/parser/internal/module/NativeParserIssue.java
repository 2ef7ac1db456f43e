/*
 * Describes one parser problem as a native object with a numeric code, a message and a map of
 * extra details keyed by ParserIssueAdditionalInfoKey. Parse failures and field warnings both use
 * this type. The nested CppProxy reads each part from native code through its handle.
 */
package com.belritra.datacapture.parser.internal.module;

import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;
import com.belritra.datacapture.parser.ParserIssueAdditionalInfoKey;
import com.snapchat.djinni.NativeObjectManager;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

@DjinniGenerated()
public abstract class NativeParserIssue {
    /**
     * The code is a plain int, and its meaning is defined on the native side.
     */
    public abstract int getCode();

    public abstract String getMessage();

    /**
     * Extra details are keyed by ParserIssueAdditionalInfoKey, and each maps to a string value.
     */
    public abstract HashMap<ParserIssueAdditionalInfoKey, String> getAdditionalInfo();

    @DjinniGenerated
    public static final class CppProxy extends com.belritra.datacapture.parser.internal.module.NativeParserIssue
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle throws before registration.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public int getCode()
        {
            return native_getCode(this.nativeRef);
        }
        private native int native_getCode(long _nativeRef);

        @Override
        public String getMessage()
        {
            return native_getMessage(this.nativeRef);
        }
        private native String native_getMessage(long _nativeRef);

        @Override
        public HashMap<ParserIssueAdditionalInfoKey, String> getAdditionalInfo()
        {
            return native_getAdditionalInfo(this.nativeRef);
        }
        private native HashMap<ParserIssueAdditionalInfoKey, String> native_getAdditionalInfo(long _nativeRef);
    }
}
