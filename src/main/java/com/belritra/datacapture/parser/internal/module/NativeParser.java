/*
 * Defines a native parser for one data format and how it is created. create asks ParserLibrary for
 * a parser built from a capture context and a format, and returns a NativeExpectedParser that
 * holds either the parser or an error message. Parsing takes a string or raw bytes and returns a
 * NativeExpectedParsedData, which is read through ok, error and value. setOptions sends JSON
 * options and reports acceptance through a NativeSetOptionsResult. The nested CppProxy forwards
 * every call with its native handle.
 */
package com.belritra.datacapture.parser.internal.module;

import com.belritra.datacapture.core.internal.sdk.capture.NativeDataCaptureContext;
import com.belritra.datacapture.core.internal.sdk.component.NativeDataCaptureComponent;
import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;
import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

@DjinniGenerated()
public abstract class NativeParser {
    public abstract String getIdentifier();

    /**
     * Text input goes to native code unchanged; the result's ok says whether parsing succeeded.
     */
    public abstract NativeExpectedParsedData parseString(String data);

    /**
     * Byte counterpart of parseString for input that is not text, returning the same result type.
     */
    public abstract NativeExpectedParsedData parseRawData(byte[] data);

    /**
     * Exposes the parser as a NativeDataCaptureComponent so it can be handled like the other
     * capture components.
     */
    public abstract NativeDataCaptureComponent asDataCaptureComponent();

    /**
     * Options arrive as a JSON string; the returned NativeSetOptionsResult tells through ok and
     * error whether native code accepted them.
     */
    public abstract NativeSetOptionsResult setOptions(String optionsJson);

    /**
     * Delegates to ParserLibrary rather than a native method declared here; the caller must check
     * ok on the result before calling value.
     */
    public static NativeExpectedParser create(NativeDataCaptureContext dataCaptureContext, NativeParserDataFormat dataFormat) {
        return ParserLibrary.create(dataCaptureContext, dataFormat);
    }

    @DjinniGenerated
    public static final class CppProxy extends com.belritra.datacapture.parser.internal.module.NativeParser
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Rejects a zero handle before registering, so every parser proxy has a native object
            // behind it.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public String getIdentifier()
        {
            return native_getIdentifier(this.nativeRef);
        }
        private native String native_getIdentifier(long _nativeRef);

        @Override
        public NativeExpectedParsedData parseString(String data)
        {
            return native_parseString(this.nativeRef, data);
        }
        private native NativeExpectedParsedData native_parseString(long _nativeRef, String data);

        @Override
        public NativeExpectedParsedData parseRawData(byte[] data)
        {
            return native_parseRawData(this.nativeRef, data);
        }
        private native NativeExpectedParsedData native_parseRawData(long _nativeRef, byte[] data);

        @Override
        public NativeDataCaptureComponent asDataCaptureComponent()
        {
            return native_asDataCaptureComponent(this.nativeRef);
        }
        private native NativeDataCaptureComponent native_asDataCaptureComponent(long _nativeRef);

        @Override
        public NativeSetOptionsResult setOptions(String optionsJson)
        {
            return native_setOptions(this.nativeRef, optionsJson);
        }
        private native NativeSetOptionsResult native_setOptions(long _nativeRef, String optionsJson);
    }
}
