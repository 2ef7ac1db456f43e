/*
 * Wraps a native transformation for Java through Djinni. createFromJsonString parses a
 * configuration string and returns a result wrapper rather than a transformation, so failures
 * arrive as data. transformAndroid hands a list of transformation data to the native object and
 * returns a single data object. CppProxy forwards each call with its native handle.
 */
package com.belritra.datacapture.transforamtion.internal.module;

import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;
import com.snapchat.djinni.NativeObjectManager;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

@DjinniGenerated
public abstract class NativeTransformation {
    public abstract NativeTransformationData transformAndroid(ArrayList<NativeTransformationData> transformation);

    public static native NativeTransformationResult createFromJsonString(String configuration);

    @DjinniGenerated
    public static final class CppProxy extends NativeTransformation
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Refuses a zero handle so no proxy ever forwards calls without a native object.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // Links the native object's release to this proxy becoming unreachable.
            NativeObjectManager.register(this,nativeRef);
        }
        public static native void nativeDestroy(long nativeRef);
        @Override
        public NativeTransformationData transformAndroid(ArrayList<NativeTransformationData> transformation) {
            // The whole list crosses to native code in one call, and one combined data object
            // comes back.
            return native_transformAndroid(this.nativeRef,transformation);
        }
        private native NativeTransformationData native_transformAndroid(long nativeRef, ArrayList<NativeTransformationData> transformation);
    }
}
