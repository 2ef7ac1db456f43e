/*
 * Holds the result of a successful parse as a native object. Callers can read it either as a list
 * of NativeParsedField entries or as one JSON string. The nested CppProxy fetches both from native
 * code through its handle on every call, and it holds no copy in Java.
 */
package com.belritra.datacapture.parser.internal.module;

import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;
import com.snapchat.djinni.NativeObjectManager;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

@DjinniGenerated()
public abstract class NativeParsedData {
    /**
     * Each returned NativeParsedField can also serialize itself to JSON, separately from
     * getJsonData on the whole result.
     */
    public abstract ArrayList<NativeParsedField> getFields();

    /**
     * Returns the data serialized as JSON.
     */
    public abstract String getJsonData();

    @DjinniGenerated
    public static final class CppProxy extends com.belritra.datacapture.parser.internal.module.NativeParsedData
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle is refused before registration, so the proxy never wraps a missing
            // native object.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public ArrayList<NativeParsedField> getFields()
        {
            return native_getFields(this.nativeRef);
        }
        private native ArrayList<NativeParsedField> native_getFields(long _nativeRef);

        @Override
        public String getJsonData()
        {
            return native_getJsonData(this.nativeRef);
        }
        private native String native_getJsonData(long _nativeRef);
    }
}
