/*
 * Exposes a native parser deserializer to Java through Djinni. The static native create() supplies
 * the instance. Each abstract method is implemented by CppProxy, which forwards the call with its
 * stored native handle to a private native method. The native object holds the helper and listener
 * set through setHelper and setListener, and it uses them when parserFromJson builds a parser for
 * a context or when updateParserFromJson applies JSON to an existing parser.
 */
package com.belritra.datacapture.parser.internal.module.serialization;

import com.belritra.datacapture.core.internal.module.serialization.NativeDataCaptureComponentDeserializer;
import com.belritra.datacapture.core.internal.sdk.capture.NativeDataCaptureContext;
import com.belritra.datacapture.core.internal.sdk.json.NativeJsonValue;
import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;
import com.belritra.datacapture.parser.internal.module.NativeParser;
import com.snapchat.djinni.NativeObjectManager;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

@DjinniGenerated
public abstract class NativeParserDeserializer {
    /**
     * Returns the warnings as the native side reports them, as a fresh list from the native call.
     */
    public abstract ArrayList<String> getWarnings();

    public abstract NativeParserDeserializerHelper getHelper();

    public abstract void setHelper(NativeParserDeserializerHelper helper);

    public abstract void setListener(NativeParserDeserializerListener listener);

    /**
     * Gives the same native object viewed as a generic component deserializer, so it can be handed
     * to code that only knows that interface.
     */
    public abstract NativeDataCaptureComponentDeserializer asComponentDeserializer();

    public abstract NativeParser parserFromJson(NativeDataCaptureContext context, NativeJsonValue json);

    /**
     * Applies the JSON to a parser that already exists rather than building a new one.
     */
    public abstract void updateParserFromJson(NativeParser parser, NativeJsonValue json);

    public static native NativeParserDeserializer create();

    @DjinniGenerated
    public static final class CppProxy extends NativeParserDeserializer
    {
        /**
         * Handle to the native object that every forwarded call passes back, so it must stay valid
         * for the proxy's lifetime.
         */
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Private, so proxies are made from native code such as create().
         */
        private CppProxy(long nativeRef)
        {
            // A zero handle would make every later native call use no object, so construction
            // fails at once instead.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // Registers the proxy with Djinni's object manager so the native object is released
            // through nativeDestroy once this proxy is no longer reachable.
            NativeObjectManager.register(this,nativeRef);
        }
        public static native void nativeDestroy(long nativeRef);
        @Override
        public ArrayList<String> getWarnings() {
            return native_getWarnings(this.nativeRef);
        }
        private native ArrayList<String> native_getWarnings(long nativeRef);

        @Override
        public NativeParserDeserializerHelper getHelper() {
            return native_getHelper(this.nativeRef);
        }
        private native NativeParserDeserializerHelper native_getHelper(long nativeRef);

        @Override
        public void setHelper(NativeParserDeserializerHelper helper) {
            native_setHelper(this.nativeRef,helper);
        }
        private native void native_setHelper(long nativeRef, NativeParserDeserializerHelper helper);

        @Override
        public void setListener(NativeParserDeserializerListener listener) {
            native_setListener(this.nativeRef,listener);
        }
        private native void native_setListener(long nativeRef, NativeParserDeserializerListener listener);

        @Override
        public NativeDataCaptureComponentDeserializer asComponentDeserializer() {
            return native_asComponentDeserializer(this.nativeRef);
        }
        private native NativeDataCaptureComponentDeserializer native_asComponentDeserializer(long nativeRef);

        @Override
        public NativeParser parserFromJson(NativeDataCaptureContext context, NativeJsonValue json) {
            return native_parserFromJson(this.nativeRef,context,json);
        }
        private native NativeParser native_parserFromJson(long nativeRef, NativeDataCaptureContext context, NativeJsonValue json);

        @Override
        public void updateParserFromJson(NativeParser parser, NativeJsonValue json) {
            native_updateParserFromJson(this.nativeRef,parser,json);
        }
        private native void native_updateParserFromJson(long nativeRef, NativeParser parser, NativeJsonValue json);
    }
}
