/*
 * Java side of a native IMEI-two barcode field: a name, patterns, symbology settings, an optional
 * flag and a hidden-properties string, held natively. create calls LabelLibrary.createImeiTwo with
 * just a name. Symbologies can be read and replaced, but there are no location or
 * data-type-pattern accessors. CppProxy forwards every accessor with its native handle to a
 * private native method.
 */
package com.belritra.datacapture.label.internal.module.capture;

import com.belritra.datacapture.barcode.internal.module.capture.NativeSymbologySettings;
import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;
import com.snapchat.djinni.NativeObjectManager;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

@DjinniGenerated
public abstract class NativeImeiTwoBarcode {

    /**
     * Only the name is passed; initial symbologies and patterns are whatever
     * LabelLibrary.createImeiTwo produces.
     */
    public static NativeImeiTwoBarcode create(String p_name) {
        return com.belritra.datacapture.label.internal.module.LabelLibrary.createImeiTwo(p_name);
    }

    public abstract NativeLabelFieldDefinition asLabelFieldDefinition();

    public abstract String getHiddenProperties();

    public abstract String getName();

    public abstract ArrayList<String> getPatterns();

    /**
     * Reads the current symbology settings from the native field; setSymbologies replaces them
     * through the same handle.
     */
    public abstract ArrayList<NativeSymbologySettings> getSymbologies();

    public abstract boolean isOptional();

    public abstract void setHiddenProperties(String hiddenProperties);

    public abstract void setOptional(boolean optional);

    public abstract void setPatterns(ArrayList<String> patterns);

    /**
     * Accepts a replacement symbology list, which is passed unchanged to native code.
     */
    public abstract void setSymbologies(ArrayList<NativeSymbologySettings> symbologies);

    @DjinniGenerated
    public static final class CppProxy extends com.belritra.datacapture.label.internal.module.capture.NativeImeiTwoBarcode {

        /**
         * Pointer to the native IMEI-two field, set once and passed first on every native call.
         */
        private final long nativeRef;

        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            // Refuses a zero handle so the proxy never forwards calls with no native object behind
            // them.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // Registration with NativeObjectManager ties release of the native field, through
            // nativeDestroy, to this proxy becoming unreachable.
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * Proxy methods return their native call's result directly; no value is converted or
         * cached in Java.
         */
        public NativeLabelFieldDefinition asLabelFieldDefinition()
        {
            return native_asLabelFieldDefinition(this.nativeRef);
        }
        private native NativeLabelFieldDefinition native_asLabelFieldDefinition(long _nativeRef);

        public String getHiddenProperties()
        {
            return native_getHiddenProperties(this.nativeRef);
        }
        private native String native_getHiddenProperties(long _nativeRef);

        public String getName()
        {
            return native_getName(this.nativeRef);
        }
        private native String native_getName(long _nativeRef);

        public ArrayList<String> getPatterns()
        {
            return native_getPatterns(this.nativeRef);
        }
        private native ArrayList<String> native_getPatterns(long _nativeRef);

        public ArrayList<NativeSymbologySettings> getSymbologies()
        {
            return native_getSymbologies(this.nativeRef);
        }
        private native ArrayList<NativeSymbologySettings> native_getSymbologies(long _nativeRef);

        public boolean isOptional()
        {
            return native_isOptional(this.nativeRef);
        }
        private native boolean native_isOptional(long _nativeRef);

        public void setHiddenProperties(String hiddenProperties)
        {
            native_setHiddenProperties(this.nativeRef, hiddenProperties);
        }
        private native void native_setHiddenProperties(long _nativeRef, String hiddenProperties);

        public void setOptional(boolean optional)
        {
            native_setOptional(this.nativeRef, optional);
        }
        private native void native_setOptional(long _nativeRef, boolean optional);

        public void setPatterns(ArrayList<String> patterns)
        {
            native_setPatterns(this.nativeRef, patterns);
        }
        private native void native_setPatterns(long _nativeRef, ArrayList<String> patterns);

        /**
         * Forwards the list with nativeRef; a later getSymbologies reads the stored settings back
         * from native memory.
         */
        public void setSymbologies(ArrayList<NativeSymbologySettings> symbologies)
        {
            native_setSymbologies(this.nativeRef, symbologies);
        }
        private native void native_setSymbologies(long _nativeRef, ArrayList<NativeSymbologySettings> symbologies);
 
        /**
         * Static release hook keyed by the raw handle, callable without a proxy instance.
         */
        public static native void nativeDestroy(long nativeRef);


    }

}
