/*
 * Java side of a native custom barcode field definition, whose name, symbology settings, text and
 * data-type patterns, location, optional flag and hidden-properties string all live in native
 * memory. Callers get an instance from create, which hands off to LabelLibrary, and then use the
 * abstract getters and setters. CppProxy is the concrete class: each method passes its stored
 * native handle to a matching private native method. So every read and write reaches the native
 * object, and no field values are cached in Java.
 */
package com.belritra.datacapture.label.internal.module.capture;

import com.belritra.datacapture.barcode.internal.module.capture.NativeSymbologySettings;
import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;
import com.snapchat.djinni.NativeObjectManager;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

@DjinniGenerated
public abstract class NativeCustomBarcode {

    /**
     * Delegates to LabelLibrary.createCustomBarcode with the name and symbology list unchanged, so
     * the returned object comes from that library rather than from a constructor here.
     */
    public static NativeCustomBarcode create(String p_name, ArrayList<NativeSymbologySettings> p_symbologies) {
        return com.belritra.datacapture.label.internal.module.LabelLibrary.createCustomBarcode(p_name, p_symbologies);
    }

    public abstract ArrayList<String> getDataTypePatterns();

    /**
     * Returns this field as a NativeLabelFieldDefinition built by native code, for callers that
     * take the general definition type.
     */
    public abstract NativeLabelFieldDefinition asLabelFieldDefinition();

    public abstract String getHiddenProperties();

    public abstract NativeLabelFieldLocation getLocation();

    public abstract String getName();

    public abstract ArrayList<String> getPatterns();

    public abstract ArrayList<NativeSymbologySettings> getSymbologies();

    public abstract boolean isOptional();

    public abstract void setDataTypePatterns(ArrayList<String> dataTypePatterns);

    public abstract void setHiddenProperties(String hiddenProperties);

    public abstract void setLocation(NativeLabelFieldLocation location);

    public abstract void setOptional(boolean optional);

    public abstract void setPatterns(ArrayList<String> patterns);

    @DjinniGenerated
    public static final class CppProxy extends com.belritra.datacapture.label.internal.module.capture.NativeCustomBarcode {

        /**
         * Native pointer to the wrapped object, fixed at construction and sent as the first
         * argument of every native call below.
         */
        private final long nativeRef;

        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            // Zero would mean there is no native object to call into, so it is rejected before the
            // value is kept or registered.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // Hands the proxy and its handle to Djinni's NativeObjectManager, which ties release
            // of the native object, through the static nativeDestroy, to this proxy becoming
            // unreachable.
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * Each proxy method has this shape: it calls a private native method with nativeRef first
         * and returns what that call returns, so results, empty lists and failures all come from
         * the native side.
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

        /**
         * Setters pass their argument unchanged alongside nativeRef; any check on the value
         * happens in native code, not here.
         */
        public void setDataTypePatterns(ArrayList<String> dataTypePatterns)
        {
            native_setDataTypePatterns(this.nativeRef, dataTypePatterns);
        }
        private native void native_setDataTypePatterns(long _nativeRef, ArrayList<String> dataTypePatterns);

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
         * Static release hook that takes the raw handle rather than an instance, so it can be
         * invoked without a live proxy.
         */
        public static native void nativeDestroy(long nativeRef);


    }

}
