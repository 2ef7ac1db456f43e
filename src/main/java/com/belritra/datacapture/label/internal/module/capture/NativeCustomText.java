/*
 * Java side of a native custom text field definition, with a name, text and data-type patterns,
 * location, optional flag and hidden-properties string stored in native memory. An instance comes
 * from the native static create; after that, all access goes through the abstract accessors.
 * CppProxy implements each accessor by forwarding its native handle to a private native method, so
 * no state is held in Java beyond that handle.
 */
package com.belritra.datacapture.label.internal.module.capture;

import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;
import com.snapchat.djinni.NativeObjectManager;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

@DjinniGenerated
public abstract class NativeCustomText {

    /**
     * Creation is itself a native static call taking only the name; a text field carries no
     * symbology list.
     */
    public static native NativeCustomText create(String p_name);

    public abstract ArrayList<String> getDataTypePatterns();

    /**
     * Gives this field as the general NativeLabelFieldDefinition produced by native code.
     */
    public abstract NativeLabelFieldDefinition asLabelFieldDefinition();

    public abstract String getHiddenProperties();

    public abstract NativeLabelFieldLocation getLocation();

    public abstract String getName();

    public abstract ArrayList<String> getPatterns();

    public abstract boolean isOptional();

    public abstract void setDataTypePatterns(ArrayList<String> dataTypePatterns);

    public abstract void setHiddenProperties(String hiddenProperties);

    public abstract void setLocation(NativeLabelFieldLocation location);

    public abstract void setOptional(boolean optional);

    public abstract void setPatterns(ArrayList<String> patterns);

    @DjinniGenerated
    public static final class CppProxy extends com.belritra.datacapture.label.internal.module.capture.NativeCustomText {

        /**
         * Handle to the native text field, set once in the constructor and used as the first
         * argument of each native call.
         */
        private final long nativeRef;

        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            // A zero pointer is refused up front so the proxy can never forward calls with an
            // empty handle.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // Registration with NativeObjectManager links freeing the native object, through
            // nativeDestroy, to the proxy becoming unreachable.
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * Getters return exactly what their native counterparts return; this class adds no
         * conversion or defaults.
         */
        public ArrayList<String> getDataTypePatterns()
        {
            return native_getDataTypePatterns(this.nativeRef);
        }
        private native ArrayList<String> native_getDataTypePatterns(long _nativeRef);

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

        public NativeLabelFieldLocation getLocation()
        {
            return native_getLocation(this.nativeRef);
        }
        private native NativeLabelFieldLocation native_getLocation(long _nativeRef);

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

        public boolean isOptional()
        {
            return native_isOptional(this.nativeRef);
        }
        private native boolean native_isOptional(long _nativeRef);

        public void setDataTypePatterns(ArrayList<String> dataTypePatterns)
        {
            native_setDataTypePatterns(this.nativeRef, dataTypePatterns);
        }
        private native void native_setDataTypePatterns(long _nativeRef, ArrayList<String> dataTypePatterns);

        /**
         * Setters send the value with nativeRef to native code, so the new value is observed
         * through the matching getter, which also reads from native memory.
         */
        public void setHiddenProperties(String hiddenProperties)
        {
            native_setHiddenProperties(this.nativeRef, hiddenProperties);
        }
        private native void native_setHiddenProperties(long _nativeRef, String hiddenProperties);

        public void setLocation(NativeLabelFieldLocation location)
        {
            native_setLocation(this.nativeRef, location);
        }
        private native void native_setLocation(long _nativeRef, NativeLabelFieldLocation location);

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
         * Static release entry point that takes only the raw handle, usable without a proxy
         * instance.
         */
        public static native void nativeDestroy(long nativeRef);


    }

}
