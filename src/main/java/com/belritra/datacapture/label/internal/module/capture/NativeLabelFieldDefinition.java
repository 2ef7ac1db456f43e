/*
 * Gives read-only access to one field of a label definition: its name, whether it may be absent,
 * and its list of pattern strings. No factory is declared here. Instances come back from
 * NativeLabelDefinition.getFieldDefinitions and from the asLabelFieldDefinition methods of the
 * field types, and each getter reads through the proxy's native handle.
 */
package com.belritra.datacapture.label.internal.module.capture;

import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;
import com.snapchat.djinni.NativeObjectManager;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

@DjinniGenerated
public abstract class NativeLabelFieldDefinition {

    public abstract String getName();

    public abstract boolean isOptional();

    public abstract ArrayList<String> getPatterns();

    @DjinniGenerated
    public static final class CppProxy extends NativeLabelFieldDefinition {

        private final long nativeRef;

        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            // A zero handle is rejected, so no read is ever issued with a zero handle.
            if (nativeRef == 0) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public String getName() {
            return native_getName(this.nativeRef);
        }
        private native String native_getName(long nativeRef);

        @Override
        public boolean isOptional() {
            return native_isOptional(this.nativeRef);
        }
        private native boolean native_isOptional(long nativeRef);

        @Override
        public ArrayList<String> getPatterns() {
            return native_getPatterns(this.nativeRef);
        }
        private native ArrayList<String> native_getPatterns(long nativeRef);

    }
}
