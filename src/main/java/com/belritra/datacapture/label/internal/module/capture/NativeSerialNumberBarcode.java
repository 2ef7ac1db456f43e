/*
 * Models a named serial-number barcode field with the same members as the part-number type: an
 * optional flag, hidden properties, a list of NativeSymbologySettings and a list of pattern
 * strings. Creation goes through LabelLibrary.createSerialNumber. Every other operation goes
 * through CppProxy, which passes its stored native handle and any argument to a matching native
 * method. To go into a label definition's field list, the field is first turned by
 * asLabelFieldDefinition into the NativeLabelFieldDefinition form that
 * NativeLabelDefinition.create takes.
 */
package com.belritra.datacapture.label.internal.module.capture;

import com.belritra.datacapture.barcode.internal.module.capture.NativeSymbologySettings;
import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;
import com.snapchat.djinni.NativeObjectManager;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

@DjinniGenerated
public abstract class NativeSerialNumberBarcode {

    /**
     * Returns whatever LabelLibrary.createSerialNumber yields for the name; the part-number
     * barcode type uses a native factory instead.
     */
    public static NativeSerialNumberBarcode create(String name) {
        return com.belritra.datacapture.label.internal.module.LabelLibrary.createSerialNumber(name);
    }

    public abstract String getName();

    /**
     * The optional flag, hidden properties, symbologies and patterns all have setters, so a field
     * can be adjusted after create.
     */
    public abstract void setOptional(boolean optional);

    public abstract boolean isOptional();

    public abstract void setHiddenProperties(String hiddenProperties);

    public abstract String getHiddenProperties();

    public abstract void setSymbologies(ArrayList<NativeSymbologySettings> symbologies);

    public abstract ArrayList<NativeSymbologySettings> getSymbologies();

    public abstract void setPatterns(ArrayList<String> patterns);

    public abstract ArrayList<String> getPatterns();

    /**
     * The converted definition reports name, optional flag and patterns; it has no getter for
     * symbologies or hidden properties.
     */
    public abstract NativeLabelFieldDefinition asLabelFieldDefinition();

    @DjinniGenerated
    public static final class CppProxy extends NativeSerialNumberBarcode {

        /**
         * Final handle to the native serial-number field; every native method below receives it as
         * its first argument.
         */
        private final long nativeRef;

        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            // Refusing a zero handle here means this proxy never calls a native method with a zero
            // handle.
            if (nativeRef == 0) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
            // Hands this proxy and its handle to Djinni's NativeObjectManager; nativeDestroy is
            // declared to take that same handle.
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public String getName() {
            return native_getName(this.nativeRef);
        }
        private native String native_getName(long nativeRef);

        @Override
        public void setOptional(boolean optional) {
            native_setOptional(this.nativeRef, optional);
        }
        private native void native_setOptional(long nativeRef, boolean optional);

        @Override
        public boolean isOptional() {
            return native_isOptional(this.nativeRef);
        }
        private native boolean native_isOptional(long nativeRef);

        @Override
        public void setHiddenProperties(String valueToBeSet) {
            native_setHiddenProperties(this.nativeRef, valueToBeSet);
        }
        private native void native_setHiddenProperties(long nativeRef, String valueToBeSet);

        @Override
        public String getHiddenProperties() {
            return native_getHiddenProperties(this.nativeRef);
        }
        private native String native_getHiddenProperties(long nativeRef);

        @Override
        public void setSymbologies(ArrayList<NativeSymbologySettings> symbologies) {
            native_setSymbologies(this.nativeRef, symbologies);
        }
        private native void native_setSymbologies(long nativeRef, ArrayList<NativeSymbologySettings> symbologies);

        @Override
        public ArrayList<NativeSymbologySettings> getSymbologies() {
            return native_getSymbologies(this.nativeRef);
        }
        private native ArrayList<NativeSymbologySettings> native_getSymbologies(long nativeRef);

        @Override
        public void setPatterns(ArrayList<String> patterns) {
            native_setPatterns(this.nativeRef, patterns);
        }
        private native void native_setPatterns(long nativeRef, ArrayList<String> patterns);

        @Override
        public ArrayList<String> getPatterns() {
            return native_getPatterns(this.nativeRef);
        }
        private native ArrayList<String> native_getPatterns(long nativeRef);

        @Override
        public NativeLabelFieldDefinition asLabelFieldDefinition() {
            return native_asLabelFieldDefinition(this.nativeRef);
        }
        private native NativeLabelFieldDefinition native_asLabelFieldDefinition(long nativeRef);

    }
}
