/*
 * Exposes a capture session whose state lives in native code. The abstract class declares
 * read-only accessors for the captured labels, the frame identifiers and a JSON form. The nested
 * CppProxy implements each accessor by passing its stored native handle to a matching native
 * method. Java keeps nothing but that handle, so each read asks the native object at call time.
 */
package com.belritra.datacapture.label.internal.module.capture;

import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;
import com.belritra.datacapture.label.internal.module.data.NativeCapturedLabel;
import com.snapchat.djinni.NativeObjectManager;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

@DjinniGenerated
public abstract class NativeDorviFenSession {

    public abstract ArrayList<NativeCapturedLabel> getLabels();

    public abstract long getFrameSeqIdAndroid();

    public abstract int getLastFrameId();

    /**
     * Serializes a capture session to JSON.
     */
    public abstract String toJson();

    @DjinniGenerated
    public static final class CppProxy extends NativeDorviFenSession {

        /**
         * Handle of the native session, fixed at construction and passed as the first argument of
         * every native call.
         */
        private final long nativeRef;

        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            // A zero handle is refused before anything is stored or registered, so a proxy never
            // wraps a zero native handle.
            if (nativeRef == 0) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public long getFrameSeqIdAndroid() {
            return native_getFrameSeqIdAndroid(this.nativeRef);
        }
        private native long native_getFrameSeqIdAndroid(long nativeRef);

        @Override
        public ArrayList<NativeCapturedLabel> getLabels() {
            return native_getLabels(this.nativeRef);
        }
        private native ArrayList<NativeCapturedLabel> native_getLabels(long nativeRef);

        @Override
        public int getLastFrameId() {
            return native_getLastFrameId(this.nativeRef);
        }
        private native int native_getLastFrameId(long nativeRef);

        @Override
        public String toJson() {
            return native_toJson(this.nativeRef);
        }
        private native String native_toJson(long nativeRef);

    }
}
