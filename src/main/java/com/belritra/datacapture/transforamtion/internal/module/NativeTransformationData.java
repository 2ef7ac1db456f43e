/*
 * Carries one piece of transformation data held by a native object. The five getters read type,
 * data, raw data, error message and the ok flag, each through its own native call on the stored
 * handle. create builds an instance natively from three strings: type, data and error. Raw data
 * and ok are not arguments, so their values come from the native object and not from Java.
 * Instances also come back from NativeTransformation.transformAndroid.
 */
package com.belritra.datacapture.transforamtion.internal.module;

import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;
import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

@DjinniGenerated
public abstract class NativeTransformationData {
    public abstract String getType();

    public abstract String getData();

    public abstract String getRawData();

    public abstract String getErrorMessage();

    public abstract boolean getOk();

    public static native NativeTransformationData create(String type, String data, String error);

    @DjinniGenerated
    public static final class CppProxy extends NativeTransformationData
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle is rejected so every getter has a native object to read from.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // Hands ownership to Djinni's object manager, which destroys the native data once the
            // proxy is collected.
            NativeObjectManager.register(this,nativeRef);
        }
        public static native void nativeDestroy(long nativeRef);
        @Override
        public String getType() {
            return native_getType(this.nativeRef);
        }
        private native String native_getType(long nativeRef);

        @Override
        public String getData() {
            return native_getData(this.nativeRef);
        }
        private native String native_getData(long nativeRef);

        @Override
        public String getRawData() {
            return native_getRawData(this.nativeRef);
        }
        private native String native_getRawData(long nativeRef);

        @Override
        public String getErrorMessage() {
            return native_getErrorMessage(this.nativeRef);
        }
        private native String native_getErrorMessage(long nativeRef);

        @Override
        public boolean getOk() {
            return native_getOk(this.nativeRef);
        }
        private native boolean native_getOk(long nativeRef);
    }
}
